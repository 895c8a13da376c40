/*
 * Checks the HmacSHA256 Mac against one fixed vector, the key "Jefe" over MESSAGE, fed in several
 * ways. A PBKDF2 case checks a derived key. Each Mac test gets a new instance and initializes it
 * through jefe before any update.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class MacTest {

	/**
	 * The expected tag as lowercase hex, the form hex produces.
	 */
	private final static String CASE_2 = "5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843";

	private final static byte[] MESSAGE = "what do ya want for nothing?".getBytes();

	private final static Mac jefe(Mac mac) throws Exception {
		mac.init(new SecretKeySpec("Jefe".getBytes(), "HmacSHA256"));
		return mac;
	}

	private final static String hex(byte[] bytes) {
		return HexFormat.of().formatHex(bytes);
	}

	@Test
	public void macIsLoadedFromBuildClasses() {
		// A "file" URL means Mac was loaded from a class directory, not a jar or runtime image.
		assertEquals("file", Mac.class.getResource("Mac.class").getProtocol());
	}

	@Test
	public void computesRfc4231Case2FedInPiecesThenAgain() throws Exception {
		Mac mac = jefe(Mac.getInstance("HmacSHA256"));
		// Byte 0, then indices 1 to 9, then 10 to the end, which covers each byte once.
		mac.update(MESSAGE[0]);
		mac.update(MESSAGE, 1, 9);
		mac.update(Arrays.copyOfRange(MESSAGE, 10, MESSAGE.length));
		assertEquals(CASE_2, hex(mac.doFinal()));
		// The first doFinal reset the Mac but kept the key, so the one-shot call gives the same
		// tag.
		assertEquals(CASE_2, hex(mac.doFinal(MESSAGE)));
	}

	@Test
	public void getsInstanceByProviderAndWritesAtOffset() throws Exception {
		for (Mac mac : new Mac[] { Mac.getInstance("HmacSHA256", "SunJCE"), Mac.getInstance("HmacSHA256", Security.getProvider("SunJCE")) }) {
			byte[] buf = new byte[33];
			jefe(mac).update(MESSAGE);
			// The 32-byte tag fills buf from index 1 to 32, so 33 bytes fit exactly.
			mac.doFinal(buf, 1);
			assertEquals(CASE_2, hex(Arrays.copyOfRange(buf, 1, 33)));
		}
	}

	@Test
	public void resetDropsInputAndCloneGoesOnSeparately() throws Exception {
		Mac mac = jefe(Mac.getInstance("HmacSHA256"));
		mac.update(MESSAGE);
		// Reset discards input but keeps the key.
		mac.reset();
		mac.update(MESSAGE, 0, 10);
		// The clone holds the first 10 bytes, and later updates to either side don't reach the
		// other.
		Mac copy = (Mac) mac.clone();
		mac.update(MESSAGE, 10, MESSAGE.length - 10);
		copy.update(MESSAGE, 10, MESSAGE.length - 10);
		assertEquals(CASE_2, hex(mac.doFinal()));
		assertEquals(CASE_2, hex(copy.doFinal()));
	}

	@Test
	public void refusesMistakes() throws Exception {
		assertThrows(NoSuchAlgorithmException.class, () -> Mac.getInstance("HmacNone"));
		assertThrows(NoSuchAlgorithmException.class, () -> Mac.getInstance("HmacNone", "SunJCE"));
		assertThrows(NoSuchProviderException.class, () -> Mac.getInstance("HmacSHA256", "None"));
		Mac mac = Mac.getInstance("HmacSHA256");
		// Updating before init is refused.
		assertThrows(IllegalStateException.class, () -> mac.update(MESSAGE));
		// Offset 1 leaves only 31 of the 32 bytes needed.
		assertThrows(ShortBufferException.class, () -> jefe(mac).doFinal(new byte[32], 1));
	}

	@Test
	public void derivesRfc6070KeyThroughMac() throws Exception {
		// A 160-bit length gives a 20-byte key, 40 hex digits.
		PBEKey key = (PBEKey) SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec("password".toCharArray(), "salt".getBytes(), 2, 160));
		assertEquals("ea6c014dc72d6f8ccd1ed92ace1d41f0d8de8957", hex(key.getEncoded()));
		assertEquals("salt", new String(key.getSalt()));
		assertEquals("password", new String(key.getPassword()));
		assertEquals(2, key.getIterationCount());
	}

}
