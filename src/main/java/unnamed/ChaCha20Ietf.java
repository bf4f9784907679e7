/*
 * Builds the 16-word ChaCha20 block state for the IETF layout, which takes a 96-bit nonce and a
 * 32-bit block counter, while key handling is left to the superclass constructor.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class ChaCha20Ietf extends ChaCha20Base {
    public ChaCha20Ietf(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public final int getNonceSize() {
        return 12;
    }

    @Override
    public final int[] createState(int counter, int[] nonce) {
        // The nonce arrives as 32-bit words, so only 3 words pass; for example, a 2-word nonce is
        // reported as 64-bit.
        if (nonce.length != 3) {
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", 32 * nonce.length));
        }
        int[] state = new int[16];
        System.arraycopy(ChaCha20Base.CONSTANTS, 0, state, 0, ChaCha20Base.CONSTANTS.length);
        System.arraycopy(key, 0, state, ChaCha20Base.CONSTANTS.length, 8);
        state[12] = counter;
        System.arraycopy(nonce, 0, state, 13, 3);
        return state;
    }
}
