/*
 * Generates two identities, opens a session for each on one relay, and has bob answer alice's room
 * traffic so her publish and request reach him.
 */
import mobile.*;

public class Example {
	public static void main(String[] args) throws Exception {
		Mobile.generateIdentity("build/alice");
		Mobile.generateIdentity("build/bob");
		var alice = Mobile.newSession("build/alice", "relay", "alice");
		var bob = new Session("build/bob", "relay", "bob");
		var room = alice.createRoom("lobby", "secret");
		bob.subscribe(room, (r, from, reply, data) -> {
			System.out.println("bob got " + data + " from " + from);
			// A failed reply is ignored inside the listener.
			try { bob.publish(reply, "pong"); } catch (Exception e) {}
		});
		alice.publish(room, "hello");
		System.out.println("alice got " + alice.request(room, "ping", 1000));
		bob.close();
	}
}
