/*
 * Stateless static helpers. JSON error builders share shorten to keep the quoted input readable.
 * Strings are encrypted and decrypted with AES in CBC mode. Assertion helpers throw with formatted
 * messages. Array routines serve an s0.b_2 kept as parallel arrays: indexOfKey compares hashes
 * against entries of a, keys against entries of b, and reads the entry count from c. indexOfKey
 * needs a ordered by hash over its first c entries so equal hashes sit next to each other.
 */
package service;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ConcurrentModificationException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class JsonUtilsKt {
   public static final is.y_2 createJsonElement(String name, fs.b_2 kind) {
      return new is.y_2(name, new is.z_2(kind));
   }

   /**
    * Passes offset -1, so no offset prefix is added. shorten keeps only the last 60 characters of
    * an output of 200 or more, behind five dots.
    */
   public static final ks.m_2 specialFloatDecodingError(Number value, String key, String output) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(output, "output");
      return jsonDecodingError(-1,
            "Unexpected special floating-point value " + value + " with key " + key
            + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: "
            + shorten(-1, output));
   }

   /**
    * Same wording as the decoding error but built as ks.o_2, with output trimmed the same way.
    */
   public static final ks.o_2 specialFloatEncodingError(String output, Number value) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(output, "output");
      return new ks.o_2("Unexpected special floating-point value " + value
            + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: "
            + shorten(-1, output));
   }

   public static final ks.o_2 invalidMapKeyError(gs.e_2 descriptor) {
      return new ks.o_2("Value of type '" + descriptor.a()
            + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
            + descriptor.getKind()
            + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
   }

   /**
    * A negative offset, such as the -1 used by the special-float builders, returns message
    * untouched. Offset 12 puts "Unexpected JSON token at offset 12: " before it.
    */
   public static final ks.m_2 jsonDecodingError(int offset, String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      return new ks.m_2(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message);
   }

   /**
    * The same offset both sets the prefix and centres the quoted input window. With -1, the tail
    * of input is shown instead.
    */
   public static final ks.m_2 jsonDecodingErrorWithInput(String message, CharSequence input, int offset) {
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(input, "input");
      return jsonDecodingError(offset, message + "\nJSON input: " + shorten(offset, input));
   }

   /**
    * Replaces both arrays with fresh ones of the given length, dropping earlier contents. The
    * count field c is not touched here.
    */
   public static final void allocateArrays(s0.b_2 map, int size) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      map.a = new int[size];
      map.b = new Object[size];
   }

   /**
    * Zero gives an empty array. A negative capacity fails with IllegalArgumentException rather
    * than NegativeArraySizeException.
    */
   public static final Object[] arrayOfCapacity(int capacity) {
      if (capacity < 0) {
         throw new IllegalArgumentException("capacity must be non-negative.");
      }
      return new Object[capacity];
   }

   /**
    * Reverses encryptAes. The text is Base64 decoded with default flags, then decrypted with
    * AES/CBC/PKCS5 using the same fixed 16-byte IV string and the UTF-8 bytes of secretKey as the
    * key. Those key bytes must number 16, 24 or 32 for AES. Any failure, including bad Base64, a
    * wrong key or bad padding, prints a stack trace and returns null.
    */
   public static String decryptAes(String encrypted, String secretKey) {
      Intrinsics.checkNotNullParameter(secretKey, "secretKey");
      try {
         Charset ivCharset = Charset.forName("UTF-8");
         Intrinsics.checkNotNullExpressionValue(ivCharset, "forName(charsetName)");
         byte[] ivBytes = "encryptionIntVec".getBytes(ivCharset);
         Intrinsics.checkNotNullExpressionValue(ivBytes, "this as java.lang.String).getBytes(charset)");
         IvParameterSpec iv = new IvParameterSpec(ivBytes);
         Charset keyCharset = Charset.forName("UTF-8");
         Intrinsics.checkNotNullExpressionValue(keyCharset, "forName(charsetName)");
         byte[] keyBytes = secretKey.getBytes(keyCharset);
         Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
         SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(2, key, iv);
         byte[] original = cipher.doFinal(Base64.decode(encrypted, 0));
         Intrinsics.checkNotNullExpressionValue(original, "original");
         Charset charset = kotlin.text.Charsets.UTF_8;
         return new String(original, charset);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Encrypts the UTF-8 bytes of value and returns them Base64 encoded with default flags, so
    * decryptAes with the same secretKey restores the text. Any failure prints a stack trace and
    * returns null.
    */
   public static String encryptAes(String value, String secretKey) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(secretKey, "secretKey");
      try {
         Charset ivCharset = Charset.forName("UTF-8");
         Intrinsics.checkNotNullExpressionValue(ivCharset, "forName(charsetName)");
         byte[] ivBytes = "encryptionIntVec".getBytes(ivCharset);
         Intrinsics.checkNotNullExpressionValue(ivBytes, "this as java.lang.String).getBytes(charset)");
         IvParameterSpec iv = new IvParameterSpec(ivBytes);
         Charset keyCharset = Charset.forName("UTF-8");
         Intrinsics.checkNotNullExpressionValue(keyCharset, "forName(charsetName)");
         byte[] keyBytes = secretKey.getBytes(keyCharset);
         Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
         SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, key, iv);
         byte[] plain = value.getBytes(kotlin.text.Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(plain, "this as java.lang.String).getBytes(charset)");
         return Base64.encodeToString(cipher.doFinal(plain), 0);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Always throws, so callers never see it return. The message is formatted from args only on
    * this path.
    */
   public static void failAssertion(String format, Object... args) {
      throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
   }

   /**
    * Formatting happens only when condition is false, so a passing check costs no string building.
    */
   public static void hardAssert(boolean condition, String format, Object... args) {
      if (!condition) {
         failAssertion(format, args);
         throw null;
      }
   }

   public static void hardAssertNonNull(Object value, String format, Object... args) {
      if (value == null) {
         failAssertion(format, args);
         throw null;
      }
   }

   // Binary search on the hashes, then a linear scan over entries sharing the same hash
   public static final int indexOfKey(s0.b_2 map, Object key, int hash) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      int size = map.c;
      if (size == 0) {
         return -1;
      }
      int index;
      try {
         int[] hashes = map.a;
         // An IndexOutOfBoundsException while reading the arrays is rethrown as
         // ConcurrentModificationException.
         index = ad.b_2.a(map.c, hash, hashes);
      } catch (IndexOutOfBoundsException e) {
         throw new ConcurrentModificationException();
      }
      // A negative index means no entry has this hash. It is passed on unchanged as the not-found
      // code.
      if (index < 0) {
         return index;
      }
      if (Intrinsics.areEqual(key, map.b[index])) {
         return index;
      }
      // Different keys can share a hash, so equal-hash neighbours on both sides of the hit are
      // checked for an equal key.
      int end;
      for (end = index + 1; end < size && map.a[end] == hash; end++) {
         if (Intrinsics.areEqual(key, map.b[end])) {
            return end;
         }
      }
      index--;
      for (; index >= 0 && map.a[index] == hash; index--) {
         if (Intrinsics.areEqual(key, map.b[index])) {
            return index;
         }
      }
      // Not found: end is the first slot after the run of equal hashes, returned complemented so
      // the result is negative. Example: hashes [3,5,5,7] with hash 5 and the key absent end the
      // forward scan at 3, giving ~3 = -4; ~result gives 3 back.
      return ~end;
   }

   /**
    * True when d is non-null and either there is no parent, the parent's d is null, or A.b is set.
    * A null d always gives false.
    */
   public static final boolean isOutermostRoot(androidx.compose.ui.node.d_2 node) {
      if (node.d != null) {
         androidx.compose.ui.node.d_2 parent = node.x();
         if ((parent != null ? parent.d : null) == null || node.A.b) {
            return true;
         }
      }
      return false;
   }

   // Trims long input to a window around the offset (or its tail when no offset is given)
   public static final CharSequence shorten(int offset, CharSequence text) {
      // Text under 200 characters is returned whole, whatever the offset.
      if (text.length() < 200) {
         return text;
      }
      String ellipsis = ".....";
      if (offset == -1) {
         int start = text.length() - 60;
         if (start <= 0) {
            return text;
         }
         return "....." + text.subSequence(start, text.length()).toString();
      }
      // Example: with 300 characters and offset 100, characters 70 to 129 are kept, with five dots
      // on both sides. Offset 10 starts at 0 with no leading dots and keeps 0 to 39. Offset 290
      // clamps the end to 300 and drops the trailing dots.
      int start = offset - 30;
      int end = offset + 30;
      String prefix = start <= 0 ? "" : ".....";
      String suffix = end >= text.length() ? "" : ellipsis;
      StringBuilder builder = ce.a_2.a(prefix);
      int from = start < 0 ? 0 : start;
      int length = text.length();
      return builder.append(text.subSequence(from, end > length ? length : end).toString()).append(suffix).toString();
   }

   /**
    * Nulls slots from inclusive to exclusive. A from at or past to changes nothing.
    */
   public static final void clearRange(int from, int to, Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      for (; from < to; from++) {
         array[from] = null;
      }
   }

   /**
    * Reports through ks.a_2.p with the hint passed as a separate argument. With the throw that
    * follows, the method ends in an exception in every case.
    */
   public static final void throwSpecialFloatError(ks.a_2 lexer, Number result) {
      Intrinsics.checkNotNullParameter(lexer, "<this>");
      Intrinsics.checkNotNullParameter(result, "result");
      ks.a_2.p(lexer,
            "Unexpected special floating-point value " + result
            + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
            0, "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", 2);
      throw null;
   }

   /**
    * Throws ti.x_2 only when condition is false. The message is built from format and arg only
    * then.
    */
   public static void checkOrThrow(String format, Object arg, boolean condition) {
      if (!condition) {
         throw new ti.x_2(d0.a_2.f(format, arg));
      }
   }
}
