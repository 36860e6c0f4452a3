/*
 * Checks the com.dalteren.utils helpers against fixed inputs and exact outputs: id generation used
 * by two threads, email templates in a temp folder, versions, durations, JSON files, the wrapping
 * sequence and the JWT checks.
 */
package com.dalteren.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.dalteren.cerrors.CError;
import com.dalteren.model.core.EmailFormatType;
import com.dalteren.model.core.JWT;
import com.dalteren.model.tracker.TrackPoint;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

	@Test
	void uuidIds() throws Throwable {
		Uuid uuid = new Uuid();
		String id = uuid.next();
		// Ids from next() are 20 characters, and two calls give different ids.
		assertEquals(20, id.length());
		assertNotEquals(id, uuid.next());
		assertTrue(uuid.next_alpha().matches("[a-zA-Z0-9-]{20}"));
		// fromSeed depends only on its seed: two instances give the same id for one seed, and two
		// seeds give different ids.
		assertEquals(uuid.fromSeed("andre@example.org"), new Uuid().fromSeed("andre@example.org"));
		assertNotEquals(uuid.fromSeed("andre@example.org"), uuid.fromSeed("bob@example.org"));
		// One instance shared by threads: next() beside fromSeed() leaves the seeded id as it is.
		String seeded = uuid.fromSeed("andre@example.org");
		Thread other = new Thread(() -> { for (int i = 0; i < 200000; i++) uuid.next(); });
		other.start();
		// Keeps comparing while the other thread is still inside its 200000 next() calls, so the
		// two run interleaved.
		while (other.isAlive()) {
			assertEquals(seeded, uuid.fromSeed("andre@example.org"));
		}
	}

	/** <type>/<encoding>/template.<language>; a missing language falls back to the default one. */
	@Test
	void emailTemplates(@TempDir Path dir) throws Exception {
		Path html = Files.createDirectories(dir.resolve("1/html"));
		Files.writeString(html.resolve("template.en-US"), "Hello %{name}");
		Files.writeString(html.resolve("template.fr-FR"), "Bonjour %{name}");
		// en-US is the default language; the test expects ET_STANDARD_USER to read from folder 1,
		// and de-DE, which has no file, falls back to en-US.
		EmailFormatUtils.initEmailFormat(dir.toString(), "en-US");
		Map<String, String> fields = Map.of("name", "Ann");
		assertEquals("Bonjour Ann", EmailFormatUtils.instantiateMsg(EmailFormatType.ET_STANDARD_USER, fields, "html", "fr-FR"));
		assertEquals("Hello Ann", EmailFormatUtils.instantiateMsg(EmailFormatType.ET_STANDARD_USER, fields, "html", "de-DE"));
		// A value is put in as it is, "$" included.
		assertEquals("Bonjour 5 $", EmailFormatUtils.instantiateMsg(EmailFormatType.ET_STANDARD_USER, Map.of("name", "5 $"), "html", "fr-FR"));
		// There is no text folder, so there is no template to fall back to and the result is null.
		assertNull(EmailFormatUtils.instantiateMsg(EmailFormatType.ET_STANDARD_USER, fields, "text", "en-US"));
	}

	@Test
	void stringUtils() {
		assertEquals("Pz8-", StringUtils.encode("??>"));
		assertEquals("??>", StringUtils.decode("Pz8-"));
		// Parts compare as numbers, so 10 beats 9, where a string compare would put 1.10 below
		// 1.9.
		assertEquals(1, StringUtils.versionCompare("1.10", "1.9"));
		assertEquals(-1, StringUtils.versionCompare("1.2", "1.2.0"));
		assertEquals(1, StringUtils.versionCompare(null, "1.0"));
		assertEquals("5", StringUtils.extractHttpParameterValue("/list?pageid=3&id=5", "id"));
		// Only a whole parameter name counts: pageid is passed over, and in q=id the value id is
		// not taken as the name.
		assertEquals("7", StringUtils.extractHttpParameterValue("/list?q=id&id=7", "id"));
	}

	@Test
	void base64Cursor() {
		assertEquals(66, Base64Cursor.strToInt("x01"));
		assertEquals(6, Base64Cursor.Small_Cursor("x01", 10));
		// The last characters, as strToInt reads them, also when all of them are taken.
		assertEquals(66, Base64Cursor.strToNLong("01", 2));
	}

	@Test
	void durations() {
		assertEquals(Duration.ofDays(3), DurationParser.parse("3d"));
		assertEquals(Duration.ofHours(2), DurationParser.parse("2h"));
		assertEquals(Duration.ofMinutes(15), DurationParser.parse("15m"));
		assertEquals(Duration.ofSeconds(90), DurationParser.parse("90s"));
		for (String bad : new String[] { null, "", "5w" }) {
			assertThrows(IllegalArgumentException.class, () -> DurationParser.parse(bad));
		}
	}

	@Test
	void jsonFiles(@TempDir Path dir) {
		TrackPoint tp = new TrackPoint();
		tp.setLat(45.5);
		tp.setTime(1700000000000L);
		String file = dir.resolve("tp.json").toString();
		assertTrue(JsonUtils.object_2_file(tp, file, false));
		TrackPoint back = JsonUtils.file_2_object(file, TrackPoint.class);
		assertEquals(45.5, back.getLat());
		assertEquals(1700000000000L, back.getTime());
		// The file holds the field under the JSON name lat, which readFromFile exposes as a JSON
		// tree.
		assertEquals(45.5, JsonUtils.readFromFile(file).get("lat").getAsDouble());
	}

	@Test
	void seqWrapsAround() {
		Seq seq = new Seq();
		assertTrue(seq.Value() >= 0);
		seq.Set(Long.MAX_VALUE);
		// Next past Long.MAX_VALUE wraps to 0 rather than going negative, and Dec from 0 wraps
		// back to Long.MAX_VALUE.
		assertEquals(0, seq.Next());
		assertEquals(Long.MAX_VALUE, seq.Dec());
		seq.Set(-1);
		// Setting -1 reads back as Long.MAX_VALUE - 1, which brings a negative value into the
		// non-negative range.
		assertEquals(Long.MAX_VALUE - 1, seq.Value());
	}

	@Test
	void jwtError() {
		assertNull(JwtUtils.hasJwtError(new JWT(Map.of("uid", "u1")), "here", "r1"));
		assertEquals("Missing JWT.", JwtUtils.hasJwtError(null, "here", "r1").cause);
		// A token with a did but no uid is refused here, although hasAccessError below takes the
		// did as owner when uid is none.
		CError err = JwtUtils.hasJwtError(new JWT(Map.of("did", "d1")), "here", "r1");
		assertEquals("invalid_parameter_value", err.id);
		assertEquals("Missing UID.", err.cause);
	}

	@Test
	void accessError() {
		JWT user = new JWT(Map.of("uid", "u1", "pid", "p1", "scp", "user"));
		assertNull(JwtUtils.hasAccessError(user, "here", "u1", "p9", "r1"));
		assertEquals("access_denied", JwtUtils.hasAccessError(user, "here", "u2", "p1", "r1").id);
		// A device token: uid "none", the device id is the owner.
		assertNull(JwtUtils.hasAccessError(new JWT(Map.of("uid", "none", "did", "d1")), "here", "d1", null, "r1"));
		JWT partner = new JWT(Map.of("uid", "u1", "pid", "p1", "scp", "partner"));
		// Partner scope may act for another uid when the pid matches; a different pid is refused.
		assertNull(JwtUtils.hasAccessError(partner, "here", "u2", "p1", "r1"));
		assertEquals("PID mismatch.", JwtUtils.hasAccessError(partner, "here", "u1", "p2", "r1").cause);
	}
}
