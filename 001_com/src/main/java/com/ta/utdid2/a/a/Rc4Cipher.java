/*
 * RC4 stream cipher with a fixed built-in key, used by AesUtil to recover its AES key. Each public
 * crypt call builds a fresh state from that key and XORs the keystream into the given array.
 * Encrypting and decrypting are therefore the same call, and the same input always gives the same
 * output.
 */
package com.ta.utdid2.a.a;

/**
 * RC4加密，用于还原AES密钥
 */
public class Rc4Cipher {

	/**
	 * state holds a permutation of 0 to 255, and indexX and indexY store the keystream positions
	 * reached at the end of a run.
	 */
	static class RC4State { 
        public int indexX; 
        public int indexY; 
        public int[] state; 

        private RC4State(){
        	state = new int[256];
        }

	}  
	
	private static RC4State initState(String key)
    { 
        if (key == null) return null; 
        RC4State rc4=new RC4State();
        for (int i = 0; i < 256; i++) 
            rc4.state[i] = i; 
        rc4.indexX = 0; 
        rc4.indexY = 0; 

        int lastKeyIndex = 0;  
        int index1 = 0; 
        for (int index2 = 0; index2 < 256; index2++) 
        { 
            try 
            { 
                // Key scheduling mixes in one key character per step and cycles through the key by
                // lastKeyIndex modulo its length. Any exception in this loop makes the method
                // return null.
                index1 = (index1 + (key.charAt(lastKeyIndex) + rc4.state[index2])) % 256; 
                int temp = rc4.state[index2]; 
                rc4.state[index2] = rc4.state[index1]; 
                rc4.state[index1] = temp; 
                lastKeyIndex++; 
                lastKeyIndex %= key.length(); 
            } 
            catch (Exception ex) 
            { 
                return null; 
            } 
        } 

        return rc4; 
    }  
	
	public static byte[] crypt(byte[] data){
        String key="QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK";
		if (data != null){
			RC4State rc4 = initState(key);
            if (rc4 != null) {
                return crypt(data,rc4);
            }
		}
        return null;
	}

    private static byte[] crypt(byte[] data, RC4State rc4){
        if (data == null || rc4 == null) return null;
        int index1 = rc4.indexX;
        int index2 = rc4.indexY;
        for (int i = 0; i < data.length; i++) {
            // For each byte, the code advances index1, adds state[index1] into index2, swaps those
            // two entries and picks the keystream byte at their sum. State values are at most 255,
            // so every sum stays below 512 and mod 256 keeps it a valid index.
            index1 = (index1 + 1) % 256;
            index2 = (index2 + rc4.state[index1]) % 256;
            int temp = rc4.state[index1];
            rc4.state[index1] = rc4.state[index2];
            rc4.state[index2] = temp;
            int index3 = (rc4.state[index1] + rc4.state[index2]) % 256;

            // The XOR is cast back to byte, which keeps the low 8 bits. The input array itself is
            // changed and returned.
            data[i] = (byte) (data[i] ^ rc4.state[index3]);
        }
        // Saving the indices would let a later call on this state continue the stream, but the
        // public crypt always starts from a new state.
        rc4.indexX=index1;
        rc4.indexY=index2;
        return data;
    }

	
}
