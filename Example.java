/*
 * Computes an HMAC-SHA256 tag of the second argument, keyed by the first, and prints it as hex.
 */
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Example {

	public final static void main(String[] args) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		// Both arguments use the platform default charset.
		mac.init(new SecretKeySpec(args[0].getBytes(), "HmacSHA256"));
		System.out.println(HexFormat.of().formatHex(mac.doFinal(args[1].getBytes())));
	}

}
