/*
 * Wraps a provider's MacSpi engine behind final methods that check state and forward each call to
 * it. getInstance picks the first provider offering a Mac service for the algorithm, or a named or
 * given provider, and builds the engine from that service. init must succeed before any update or
 * doFinal, which throw IllegalStateException until then; getMacLength, reset and the getters work
 * at any time.
 */
package javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Keeps its MacSpi, provider and algorithm and hands each call to the MacSpi; update and doFinal
 * throw IllegalStateException until init.
 */
public class Mac implements Cloneable {

	/**
	 * Not final because clone swaps in the engine's own clone, so a copy and its original never
	 * share engine state.
	 */
	private MacSpi macSpi;

	private final Provider provider;

	private final String algorithm;

	/**
	 * Set only by init and never cleared, so reset leaves the Mac usable without a new init.
	 */
	private boolean initialized;

	protected Mac(MacSpi macSpi, Provider provider, String algorithm) {
		this.macSpi = macSpi;
		this.provider = provider;
		this.algorithm = algorithm;
	}

	private void checkInitialized() throws IllegalStateException {
		if (!initialized) {
			throw new IllegalStateException("Mac not initialized");
		}
	}

	public final byte[] doFinal() throws IllegalStateException {
		checkInitialized();
		return macSpi.engineDoFinal();
	}

	/**
	 * The update call runs the initialization check first, so an uninitialized Mac throws before
	 * any data reaches the engine.
	 */
	public final byte[] doFinal(byte[] input) throws IllegalStateException {
		update(input);
		return doFinal();
	}

	public final int getMacLength() {
		return macSpi.engineGetMacLength();
	}

	/**
	 * Returns a copy holding the MacSpi's own clone, whose CloneNotSupportedException reaches the caller.
	 */
	public final Object clone() throws CloneNotSupportedException {
		Mac copy = (Mac) super.clone();
		copy.macSpi = (MacSpi) macSpi.clone();
		return copy;
	}

	public final String getAlgorithm() {
		return algorithm;
	}

	public final Provider getProvider() {
		return provider;
	}

	public final void doFinal(byte[] buf, int offset) throws IllegalStateException, ShortBufferException {
		checkInitialized();
		// The length check runs before the engine finishes, so its state is untouched on failure;
		// for example, a 32-byte buffer at offset 20 leaves 12 bytes, fewer than a 20-byte MAC,
		// and throws.
		if (buf.length - offset < getMacLength()) {
			throw new ShortBufferException();
		}
		byte[] mac = doFinal();
		System.arraycopy(mac, 0, buf, offset, mac.length);
	}

	public final void init(Key key) throws InvalidKeyException {
		try {
			// Passing null params lets the engine choose defaults; a parameter failure is rethrown
			// with its cause as InvalidKeyException.
			init(key, null);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e);
		}
	}

	public final void init(Key key, AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException, InvalidKeyException {
		macSpi.engineInit(key, params);
		// Set only after engineInit returns, so a first init that throws leaves the Mac
		// uninitialized.
		initialized = true;
	}

	public final void reset() {
		macSpi.engineReset();
	}

	public final void update(byte[] input) throws IllegalStateException {
		// A null array throws NullPointerException here, before the initialization check runs.
		update(input, 0, input.length);
	}

	public final void update(byte[] input, int offset, int len) throws IllegalStateException {
		checkInitialized();
		macSpi.engineUpdate(input, offset, len);
	}

	public final void update(byte input) throws IllegalStateException {
		checkInitialized();
		macSpi.engineUpdate(input);
	}

	/**
	 * All three getInstance overloads take the Mac service of the first provider that has it, or of
	 * the one given, and throw NoSuchAlgorithmException when there is none.
	 */
	public final static Mac getInstance(String algorithm) throws NoSuchAlgorithmException {
		// Security.getProviders returns providers in preference order, so the first one offering
		// the algorithm wins.
		for (Provider provider : Security.getProviders()) {
			if (provider.getService("Mac", algorithm) != null) {
				return getInstance(algorithm, provider);
			}
		}
		throw new NoSuchAlgorithmException(algorithm);
	}

	public final static Mac getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		Provider named = Security.getProvider(provider);
		if (named == null) {
			throw new NoSuchProviderException(provider);
		}
		return getInstance(algorithm, named);
	}

	public final static Mac getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
		Provider.Service service = provider.getService("Mac", algorithm);
		if (service == null) {
			throw new NoSuchAlgorithmException(algorithm);
		}
		// newInstance can throw NoSuchAlgorithmException, and the cast fails with
		// ClassCastException if the service class is not a MacSpi.
		return new Mac((MacSpi) service.newInstance(null), provider, algorithm);
	}

}
