/*
 * Signs a JWT builder with key bytes encoded from a string and returns the compact token; sign
 * supplies the fixed null-check label that signToken passes to Intrinsics.
 */
package affirmation;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class JwtSigner {
    public static String signToken(String str, Charset charset, String str2, JwtBuilder jwtBuilder, SignatureAlgorithm signatureAlgorithm) {
        // If the encoded byte array is null, Intrinsics throws and names str2 in the message.
        byte[] bytes = str.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, str2);
        return jwtBuilder.signWith(signatureAlgorithm, bytes).compact();
    }

    public static String sign(String str, Charset charset, JwtBuilder jwtBuilder, SignatureAlgorithm signatureAlgorithm) {
        return signToken(str, charset, "getBytes(...)", jwtBuilder, signatureAlgorithm);
    }
}
