/*
 * Static helpers that read text from raw resources and assets, encrypt a file into a key, marker,
 * IV and ciphertext layout, build and check 48-character tokens tied to a context string, decrypt
 * hex-encoded assets guarded by such a token, and derive alphanumeric storage paths. hashString
 * and bytesToHex feed every token and path operation. buildToken and verifyToken interleave the
 * hash's hex output with a 16-character number, and encryptSegment splits the hash into key and IV
 * before mapping the ciphertext through toAlphanumeric. Most failures are logged under TAG and
 * become empty or default results; the two readers instead propagate IOException.
 */
package evraTix.stlDiskCo.rankSynCompatible.cache;

import crypto.StringDecoder;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import evraTix.immBlockPl.crypto.FileUtils;
import evraTix.immBlockPl.crypto.Logger;

/**
 * 简单的加解密工具类
 */
public class CryptoUtils {
    /**
     * Log tag used by the catch blocks below.
     */
    private static final String TAG = StringDecoder.decodeKeyFirst((byte) 0x11, new byte[]{}, new byte[]{});

    /**
     * 读取 raw 资源文件（文本文件：txt/json/html等文件），各行直接拼接
     *
     * @param context 上下文
     * @param resId   raw 资源 ID
     * @return 读取后的文本
     * @throws IOException 文件读取异常，请抛出让其他函数捕获
     */
    public static String readRawResource(Context context, int resId) throws IOException {
        InputStream is = context.getResources().openRawResource(resId);
        InputStreamReader reader = new InputStreamReader(is, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{},
                                                                              (byte) 0x11));
        BufferedReader bufferReader = new BufferedReader(reader);

        // Lines are joined with no separator, so line breaks are dropped: a resource holding
        // "a\nb" yields "ab", and an empty resource yields an empty string.
        String result = "", line;
        while ((line = bufferReader.readLine()) != null) {
            result += line;
        }

        return result;
    }

    /**
     * 读取 assets 文件（文本文件：txt/json/html等文件），各行直接拼接
     *
     * @param context  上下文
     * @param fileName assets 中的文件名
     * @return 读取后的文本
     * @throws IOException 文件读取异常，请抛出让其他函数捕获
     */
    public static String readAssetText(Context context, String fileName) throws IOException {
        InputStream is = context.getResources().getAssets().open(fileName);
        InputStreamReader reader = new InputStreamReader(is, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{},
                                                                              (byte) 0x11));
        BufferedReader bufferReader = new BufferedReader(reader);

        // Same joining as readRawResource, so a hex text wrapped over several lines still reaches
        // decryptAsset as one contiguous string.
        String result = "", line;
        while ((line = bufferReader.readLine()) != null) {
            result += line;
        }

        return result;
    }

    /**
     * 文件加密
     * <p>
     * 输出依次为：密钥、固定标记、向量、密文；
     *
     * @param rawFilePath 源文件路径
     * @param targetPath  待保存的加密文件路径
     */
    public static void encryptFile(String rawFilePath, String targetPath) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(rawFilePath);
            out = new FileOutputStream(targetPath);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 0x11, new byte[]{}));
            // A 128-bit key gives 16 raw key bytes at the start of the output, the same size as
            // the keyBytes buffer read in decryptAsset.
            keyGenerator.init(0x80);
            byte[] keyBytes = keyGenerator.generateKey().getEncoded();// 二进制密钥，直接写入文件头
            out.write(keyBytes);
            SecretKeySpec key = new SecretKeySpec(keyBytes, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 0x11, new byte[]{}));

            // Each file gets a fresh 16-byte IV, written after the marker so a reader can rebuild
            // the cipher.
            byte[] ivBytes = new byte[0x10];
            new SecureRandom().nextBytes(ivBytes);

            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            // The marker bytes use the platform default charset, and their count depends on the
            // decoded string, so a reader must know that length to find the IV.
            out.write(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 0x11).getBytes());

            out.write(ivBytes);
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeKeyFirst((byte) 0x11, new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // Encryption happens as bytes are pulled through this stream, and the final padded
            // block is produced when the input reaches its end.
            CipherInputStream cin = new CipherInputStream(in, cipher);

            byte[] cache = new byte[0x400];
            int nRead = 0;
            while ((nRead = cin.read(cache)) != -1) {
                out.write(cache, 0, nRead);
            }

            // Closing cin also closes in; the finally block closes both streams again to cover the
            // error paths.
            cin.close();
            out.close();
        } catch (InvalidKeyException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (FileNotFoundException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (NoSuchAlgorithmException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (NoSuchPaddingException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (InvalidAlgorithmParameterException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (IOException err) {
            Logger.logError(TAG, err.getMessage());
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }

    /**
     * 构建令牌字符串
     * <p>
     * 解密前做验证使用；
     *
     * @param cotx 参与哈希的上下文字符串
     * @return 令牌字符串，48 个字符
     */
    public static String buildToken(String cotx) {
        // Each nextInt(0x5f5e0ff) yields 0 to 99999998, which is one to eight decimal digits, so
        // the two calls together give 2 to 16 characters.
        SecureRandom rand = new SecureRandom();
        StringBuilder sb = new StringBuilder(0x10);
        sb.append(rand.nextInt(0x5f5e0ff));
        sb.append(rand.nextInt(0x5f5e0ff));
        int length = sb.length();
        // Short numbers are padded by appending the decoded string once per missing character; for
        // example "12345678" followed by "1234567" is 15 long, so one copy is appended.
        if (length < 0x10) {
            for (int i = 0; i < 0x10 - length; i++) {
                sb.append(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 0x11));
            }
        }

        // number token
        String nToken = sb.toString(), tmp = CryptoUtils.hashString(cotx + nToken);
        // Each triple of positions holds hash char 2k, number char k and hash char 2k+1 for k =
        // 0..15; for k = 0, token[0..2] gets tmp[0], nToken[0], tmp[1]. This needs a hash of at
        // least 32 chars and a number string of at least 16.
        char[] token = new char[0x30];
        for (int i = 0x0; i < 0x30; i += 3) {
            token[i] = tmp.charAt(i / 3 * 2);
            token[i + 1] = nToken.charAt(i / 3);
            token[i + 2] = tmp.charAt(i / 3 * 2 + 1);
        }
        return new String(token);
    }

    /**
     * 校验令牌字符串
     *
     * @param cotx  参与哈希的上下文字符串
     * @param token 由 {@link #buildToken(String)} 构建的令牌字符串
     * @return 是否校验通过
     */
    public static boolean verifyToken(String cotx, String token) {
        // Reverses buildToken's interleaving: the outer chars of each triple rebuild the 32 hash
        // chars and the middle chars rebuild the 16-char number. A token shorter than 48 chars
        // makes charAt throw.
        char[] _tmp = new char[0x20], tkc = new char[0x10];
        for (int i = 0; i < 0x30; i += 3) {
            _tmp[i / 3 * 2] = token.charAt(i);
            _tmp[i / 3 * 2 + 1] = token.charAt(i + 2);
            tkc[i / 3] = token.charAt(i + 1);
        }

        String nToken = new String(tkc);
        // Passes only when the recomputed hash of cotx plus the number equals the 32 extracted
        // chars exactly, so both sides must use the same cotx.
        return CryptoUtils.hashString(cotx + nToken).equals(new String(_tmp));
    }

    /**
     * Turns each byte into one letter, then shortens long results; results of up to 15 letters are
     * returned whole.
     */
    private static String toAlphanumeric(byte b[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // 映射到 'A'..'z'，落在 'Z' 与 'a' 之间的字符再折回小写字母
            char chlx = (char) ((b[i] & 0xff) % 0x3a + 0x41);
            // For example, byte 0x1A gives 26 % 58 + 65 = 91, which falls in the gap and becomes
            // 91 % 26 + 97 = 110, 'n'.
            if (chlx > 0x5a && chlx < 0x61) {
                chlx = (char) (chlx % (0x7a + 1 - 0x61) + 0x61);
            }
            sb.append(chlx);
        }

        String _tmp = sb.toString();
        // Longer strings are cut to length % 12 + 4 chars, so 16 letters become 8 and 32 become
        // 12, and every result is 4 to 15 chars long.
        if (_tmp.length() > 0xf) {
            return _tmp.substring(0, _tmp.length() % 0xc + 0x4);
        } else {
            return _tmp;
        }
    }

    /**
     * 字符串哈希算法
     *
     * @param text 需要哈希的字符串
     * @return 字符串哈希值（大写十六进制），失败时返回默认值
     */
    public static String hashString(String text) {
        // Starts from a decoded fallback, which is returned unchanged when the digest algorithm is
        // unavailable.
        String hexPlain = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 0x11, new byte[]{});
        try {
            MessageDigest storageDigest = MessageDigest.getInstance(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 0x11,
                                                                                      new byte[]{}));
            // The text is encoded with the platform default charset before hashing.
            storageDigest.update(text.getBytes());
            hexPlain = CryptoUtils.bytesToHex(storageDigest.digest());
        } catch (NoSuchAlgorithmException err) {
            Logger.logError(TAG, err.getMessage());
        }

        return hexPlain;
    }

    /**
     * 转换字节数组为16进制字串
     *
     * @param b byte[] 字节数组
     * @return String
     */
    private static String bytesToHex(byte b[]) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns negative bytes into 0..255, and a single digit gets a
            // leading zero, so every byte gives two uppercase chars: 0x0a gives "0A" and -1 gives
            // "FF".
            String plain = Integer.toHexString(0xff & b[i]);
            if (plain.length() == 0x1) {
                plain = "0" + plain;
            }
            buf.append(plain.toUpperCase());
        }

        return buf.toString();
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString 16进制表示的字符串
     * @return 数组byte[] or null
     */
    public static byte[] hexToBytes(String hexString) {
        // An empty string returns null rather than an empty array; for odd lengths the last char
        // is ignored.
        if (hexString.length() < 0x1) {
            return null;
        } else {
            byte[] result = new byte[hexString.length() / 0x2];
            for (int i = 0x0; i < hexString.length() / 0x2; i++) {
                int high = Integer.parseInt(hexString.substring(i * 0x2, i * 0x2 + 0x1), 0x10);
                int low = Integer.parseInt(hexString.substring(i * 0x2 + 0x1, i * 0x2 + 0x2), 0x10);
                // Each pair becomes high*16+low: "7F" gives 127, and "FF" gives 255, which the
                // byte cast stores as -1. A non-hex char makes parseInt throw
                // NumberFormatException.
                result[i] = (byte) (high * 0x10 + low);
            }
            return result;
        }
    }

    /**
     * 解密 assets 文件
     * <p>
     * 文件内容为16进制文本，依次为：密钥、令牌、向量、密文；
     *
     * @param taskfile assets 中的文件名
     * @return 明文 | ""
     */
    public static String decryptAsset(Context ctx, String taskfile) {
        String out = "";
        try {
            String enctx = CryptoUtils.readAssetText(ctx, taskfile);
            // The token context joins a decoded prefix with the asset name, so a token verifies
            // only for the file it was built for.
            String cotx = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 0x11, new byte[]{}) + taskfile;

            InputStream in;

            in = new ByteArrayInputStream(CryptoUtils.hexToBytes(enctx));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();

            byte token[] = new byte[0x30], keyBytes[] = new byte[0x10];
            // The reads must follow the layout order, because each read continues where the
            // previous one stopped.
            in.read(keyBytes);

            SecretKeySpec secretKey;
            in.read(token);
            // Token bytes become chars through the default charset, and a failed check returns ""
            // before any decryption.
            if (CryptoUtils.verifyToken(cotx, new String(token))) {
                secretKey = new SecretKeySpec(keyBytes, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 0x11,
                                                                             new byte[]{}));
            } else {
                return out;
            }

            byte[] vECTOR = new byte[0x10];
            in.read(vECTOR);

            IvParameterSpec ivParameterSpec = new IvParameterSpec(vECTOR);
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeKeyFirst((byte) 0x11, new byte[]{}, new byte[]{}));
            // Uses the same transformation as encryptFile, keyed with the stored key and IV.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            CipherInputStream cin = new CipherInputStream(in, cipher);

            byte[] cache = new byte[0x400];
            int nRead = 0x0;
            while ((nRead = cin.read(cache)) != -0x1) {
                bo.write(cache, 0x0, nRead);
            }

            cin.close();
            // Plaintext bytes are decoded with the platform default charset; any logged exception
            // leaves out as "".
            out = new String(bo.toString());
        } catch (InvalidKeyException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (FileNotFoundException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (NoSuchAlgorithmException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (NoSuchPaddingException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (InvalidAlgorithmParameterException err) {
            Logger.logError(TAG, err.getMessage());
        } catch (IOException err) {
            Logger.logError(TAG, err.getMessage());
        }

        return out;
    }

    /**
     * 构建规则路径
     * <p>
     * 将路径各段哈希加密后构建多层次路径，并创建其中的目录；
     *
     * @param path 路径：相对路径
     * @return 格式化路径
     */
    public static String buildStoragePath(String path) {
        // Logs the incoming path at warn level under a separately decoded tag.
        Logger.logWarn(StringDecoder.decodeKeyFirst((byte) 0x11, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyMiddle(
                    new byte[]{},
                    (byte) 0x11,
                    new byte[]{}
                ) + path);
        
        String[] tmp;
        StringBuilder sb = new StringBuilder();
        try {
            // Segments are split on a decoded separator, and the same string is appended after
            // each directory level below.
            tmp = path.split(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 0x11));
            if (tmp.length < 0x2) {// 分段不足时此处越界，由下方 catch 处理
                tmp[0x2] = tmp[0x1] + tmp[0x0];
            }

            // Directory depth is the third segment's length modulo 3, so 0 to 2 levels; a 7-char
            // third segment gives 7 % 3 = 1 level, built from segments 0 and 1.
            int len = tmp[0x2].length() % 0x3;
            for (int i = 0x0; i < len; i++) {
                // Each level encrypts the next segment under a key and IV derived from the hash of
                // the current segment.
                sb.append(
                        CryptoUtils.encryptSegment(
                                hashString(tmp[i]),
                                tmp[i + 0x1]
                        )
                );
                sb.append(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 0x11));
            }

            File dir = new File(sb.toString());
            // Creates every missing level at once; a relative path resolves against the process
            // working directory.
            dir.mkdirs();
        } catch (Exception err) {
            // Errors, including too few segments, are logged, and processing continues with
            // whatever sb already holds.
            Logger.logError(TAG, err.getMessage());
        }

        // The file name is appended even after an error; it is the whole path encrypted under its
        // own hash, so the same path always maps to the same name.
        sb.append(encryptSegment(hashString(path), path));
        return sb.toString();
    }

    /**
     * Encrypts b under a key and IV taken from the hash text and maps the ciphertext to letters,
     * so equal inputs always give equal output.
     */
    public static String encryptSegment(String hash, String b) {
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeKeyMiddle(
                    new byte[]{},
                    (byte) 0x11,
                    new byte[]{}
            ));
            // 哈希的前 16 位作密钥，其余作向量
            String k = hash.substring(0, 0x10), v = hash.substring(0x10);

            // Key and IV are the bytes of the hex characters themselves, not decoded hex, so a
            // 32-char hash gives 16 bytes for each.
            SecretKeySpec key = new SecretKeySpec(k.getBytes(), StringDecoder.decodeKeyMiddle(
                    new byte[]{},
                    (byte) 0x11,
                    new byte[]{}
            ));
            IvParameterSpec iv = new
                    IvParameterSpec(v.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // A hash shorter than 16 chars or any cipher failure ends in the catch and yields an
            // empty segment.
            byte[] encryptedText = cipher.doFinal(b.getBytes(StringDecoder.decodeKeyLast(new byte[]{}, 
                                                                                  new byte[]{},
                                                                                  (byte) 0x11)));
            return toAlphanumeric(encryptedText);
        } catch (Exception err) {
            Logger.logError(TAG, err.getMessage());
        }

        return "";
    }
}
