/*
 * Converts bytes to characters and back in 6-bit groups through the inherited alphabet object C,
 * which the constructor builds from a 64-character string. B packs each three bytes into four
 * characters and passes the one- or two-byte tail to the inherited F. A turns each group of up to
 * four characters back into up to three bytes.
 */
package app.network2;

import java.io.IOException;

public final class Base64Encoder extends c2_2 {
   @Override
   public final void B(StringBuilder builder, byte[] src, int len) throws IOException {
      com.google.common.base.Preconditions.checkPositionIndexes(0, len, src.length);
      int i = 0;

      int bits;
      for (bits = len; bits >= 3; bits -= 3) {
         // Example: bytes 0x4D 0x61 0x6E give 0x4D616E, whose 6-bit groups 19, 22, 5 and 46 index
         // the four characters taken from alphabet.F.
         int bitsx = (src[i] & 255) << 16 | (src[i + 1] & 255) << 8 | src[i + 2] & 255;
         Z1_2 alphabet = this.C;
         builder.append(alphabet.F[bitsx >>> 18]);
         builder.append(alphabet.F[bitsx >>> 12 & 0x3F]);
         builder.append(alphabet.F[bitsx >>> 6 & 0x3F]);
         builder.append(alphabet.F[bitsx & 0x3F]);
         i += 3;
      }

      if (i < len) {
         this.F(builder, src, i, len - i);
      }

      return;
   }

   @Override
   public final int A(byte[] dest, CharSequence chars) throws b2 {
      CharSequence src = C(chars);
      int l = src.length();
      Z1_2 alphabet = this.C;
      if (!alphabet.H[l % alphabet.C]) {
         throw new b2(com.draverio.ezanvakti.StringHelper.concat("Invalid input length ", src.length()));
      }

      int ocnt = 0;
      int i = 0;
      while (i < src.length()) {
         int decodedChunk = alphabet.A(src.charAt(i)) << 18;
         decodedChunk |= alphabet.A(src.charAt(i + 1)) << 12;
         // Two characters yield one byte, three yield two, and four yield three; dest must have
         // room for them all, and the count written is returned.
         dest[ocnt++] = (byte) (decodedChunk >>> 16);
         if (i + 2 < src.length()) {
            decodedChunk |= alphabet.A(src.charAt(i + 2)) << 6;
            dest[ocnt++] = (byte) (decodedChunk >>> 8 & 255);
            if (i + 3 < src.length()) {
               decodedChunk |= alphabet.A(src.charAt(i + 3));
               dest[ocnt++] = (byte) (decodedChunk & 255);
               i += 4;
            } else {
               i += 3;
            }
         } else {
            i += 2;
         }
      }

      return ocnt;
   }

   public Base64Encoder(String name, String alphabetChars, Character padding) {
      super(new Z1_2(name, alphabetChars.toCharArray()), padding);
      if (this.C.F.length != 64) {
         throw new IllegalArgumentException();
      }
   }
}
