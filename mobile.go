// Package mobile's relays are a stand-in map: only sessions of one process meet.
package mobile

import (
	"crypto/ed25519"
	"crypto/rand"
	"encoding/hex"
	"errors"
	"os"
	"sync"
	"time"
)

type FrameListener interface {
	OnFrame(room, from, reply, data string)
}

type Session struct{ relay, name, id string }

var mu sync.Mutex
var rooms = map[[2]string]map[*Session]FrameListener{} // by relay, ticket: listener or nil

func GenerateIdentity(path string) error {
	_, key, _ := ed25519.GenerateKey(nil)
	return os.WriteFile(path, key.Seed(), 0600)
}

func NewSession(identityPath, relay, name string) (*Session, error) {
	seed, err := os.ReadFile(identityPath)
	if len(seed) != ed25519.SeedSize {
		return nil, errors.Join(err, errors.New("no identity"))
	}
	return &Session{relay, name, hex.EncodeToString(ed25519.NewKeyFromSeed(seed)[ed25519.SeedSize:])}, nil
}

func (s *Session) EndpointID() string { return s.id }

func (s *Session) CreateRoom(name, secret string) (string, error) {
	k := [2]string{s.relay, name + "#" + secret}
	mu.Lock()
	defer mu.Unlock()
	if rooms[k] != nil {
		return "", errors.New("room open already")
	}
	rooms[k] = map[*Session]FrameListener{s: nil}
	return k[1], nil
}

func (s *Session) Join(ticket string) error { return s.Subscribe(ticket, nil) }

func (s *Session) Subscribe(room string, l FrameListener) error {
	mu.Lock()
	defer mu.Unlock()
	m := rooms[[2]string{s.relay, room}]
	if m == nil {
		return errors.New("no room open: " + room)
	}
	if l == nil {
		l = m[s]
	}
	m[s] = l
	return nil
}

func (s *Session) Publish(room, data string) error { return s.send(room, "", data) }

// send calls listeners unlocked: they may publish.
func (s *Session) send(room, reply, data string) error {
	mu.Lock()
	m := rooms[[2]string{s.relay, room}]
	var ls []FrameListener
	for o, l := range m {
		if o != s && l != nil {
			ls = append(ls, l)
		}
	}
	mu.Unlock()
	if m == nil {
		return errors.New("no room open: " + room)
	}
	for _, l := range ls {
		l.OnFrame(room, s.name, reply, data)
	}
	return nil
}

type replies chan string

func (c replies) OnFrame(_, _, _, d string) {
	select {
	case c <- d:
	default:
	}
}

func (s *Session) Request(room, data string, timeout int64) (string, error) {
	reply, _ := s.CreateRoom("reply", rand.Text())
	got := make(replies, 1)
	s.Subscribe(reply, got)
	defer func() { mu.Lock(); delete(rooms, [2]string{s.relay, reply}); mu.Unlock() }()
	if err := s.send(room, reply, data); err != nil {
		return "", err
	}
	select {
	case d := <-got:
		return d, nil
	case <-time.After(time.Duration(timeout) * time.Millisecond):
		return "", errors.New("no reply in time")
	}
}

func (s *Session) Close() error {
	mu.Lock()
	defer mu.Unlock()
	for _, m := range rooms {
		delete(m, s)
	}
	return nil
}
