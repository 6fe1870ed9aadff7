/*
 * Tests sessions, rooms, publishing and requests without a framework; check tallies results, fails
 * expects an exception, and the exit status is the failure count.
 */
import mobile.*;

public class MobileTest {
	static int passed, failed;

	interface Call { void run() throws Exception; }

	static void check(boolean ok) {
		if (ok) passed++; else new Error("FAIL " + ++failed).printStackTrace();
	}

	static void fails(Call c) {
		try { c.run(); check(false); } catch (Exception e) { check(true); }
	}

	public static void main(String[] args) throws Exception {
		Mobile.generateIdentity("build/a");
		Mobile.generateIdentity("build/b");
		Session a = Mobile.newSession("build/a", "r", "A"), b = new Session("build/b", "r", "B"), c = new Session("build/b", "q", "");
		String id = b.endpointID(), t = a.createRoom("t", "s");
		// b and c load one build/b identity, so their endpoint IDs must match despite different
		// relays.
		check(id.equals(c.endpointID()) && !id.equals(a.endpointID()));
		fails(() -> new Session("x", "r", ""));
		fails(() -> new Session("Makefile", "r", ""));

		check(t.equals("t#s"));
		fails(() -> b.join("t#x"));
		fails(() -> c.join(t));

		var got = new StringBuilder();
		FrameListener l = (r, f, p, d) -> got.append(r + f + p + d + ";");
		b.subscribe(t, l);
		b.join(t);
		a.subscribe(t, l);
		a.publish(t, "1");
		a.publish(t, "2");
		// Frames log as room, sender, reply and data, so t#sA1 shows an empty reply; each publish
		// must appear exactly once.
		check(got.toString().equals("t#sA1;t#sA2;"));
		fails(() -> a.publish("x", ""));

		b.subscribe(t, (r, f, p, d) -> { try { b.publish(p, d + "!"); } catch (Exception e) {} });
		check(a.request(t, "ping", 1000).equals("ping!"));
		b.close();
		// With b closed nothing replies, so the request must fail within its timeout.
		fails(() -> a.request(t, "ping", 100));
		System.out.println(passed + " passed, " + failed + " failed");
		System.exit(failed);
	}
}
