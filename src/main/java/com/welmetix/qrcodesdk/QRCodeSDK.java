/*
 * Static SDK that issues signed QR payloads from a device-held RSA key certified by an issuer.
 * Calls go in order: init, generateUserKeyPair, installCertificate, then createQrCode. The key
 * pair lives only in static fields between the second and third steps; installCertificate checks
 * the issuer and user certificates against it and saves one CertBean through LitePal, and
 * createQrCode rebuilds the private key from that record. Checked failures return false or null
 * and leave a message in lastError, which getLastError exposes.
 */
package com.welmetix.qrcodesdk;

import android.content.Context;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class QRCodeSDK {
    public static final String VERSION = "1.1";

    public static final int ALG_ID_DEFAULT = 1;
    public static final int ALG_ID_ALT = 2;
    public static final int KEY_ID_DEFAULT = 1;

    public static final int QR_CODE_VERSION = 1;

    /**
     * 算法类型枚举
     */
    public enum AlgType{
        None,
        RSA
    }

    /**
     * Set only by a successful init; generateUserKeyPair refuses to run while it is None.
     */
    static AlgType algType = AlgType.None;

    static final byte[] CERT_MAGIC = {67, 69, 82, 84};
    /**
     * 96 bytes is 768 bits, matching KEY_BITS, so the hex public key and the hex private exponent
     * each come out as 192 characters.
     */
    static final int PUBLIC_KEY_TAIL_LENGTH = 96; // 模数末尾96字节
    static final int KEY_BITS = 768;
    /**
     * 128 bytes is 1024 bits, the size of the issuer modulus and of each block recovered with the
     * issuer key.
     */
    static final int RSA_BLOCK_SIZE = 128;
    static final int KEY_BITS_LARGE = 1024;


    /**
     * Hold the key pair from generateUserKeyPair until installCertificate saves it and then nulls
     * both fields.
     */
    static RSAPublicKey userPublicKey;
    static RSAPrivateKey userPrivateKey;

    static String lastError;


    /**
     * @brief 初始化SDK
     * @param context :上下文，用于初始化数据库
     * @param alg :算法
     * @return 初始化是否成功
     */
    public static boolean init(Context context, AlgType alg){
        // The database is set up before the algorithm check, so it is ready even when init returns
        // false.
        LitePal.initialize(context);
        Connector.getDatabase();
        if (alg != AlgType.RSA){
            lastError = "算法类型不支持，SDK初始化失败!";
            return false;
        }
        algType = alg;
        return true;
    }

    /**
     * @brief 生成用户密钥对
     * @return 用户公钥
     */
    public static String generateUserKeyPair(){
        if (algType == AlgType.None) {
            lastError = "SDK未初始化，请先初始化!";
            return null;
        }
        KeyPair keyPair = RSA.generateKeyPair(KEY_BITS);
        userPublicKey = (RSAPublicKey) keyPair.getPublic();
        userPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
        // For a 768-bit modulus with its top bit set, toByteArray prepends a zero sign byte;
        // taking the last 96 bytes drops it.
        byte[] bytes = userPublicKey.getModulus().toByteArray();
        return Util.bytesToHex(bytes,bytes.length - PUBLIC_KEY_TAIL_LENGTH, PUBLIC_KEY_TAIL_LENGTH);
    }

    /**
     * @brief 安装证书公钥，并保存用户更新后的公钥，存储数据至数据库
     * @param pubkeyHexCert：发码方公钥证书
     * @param hexCert：用户公钥证书
     * @param keyId：密钥版本
     * @param qrCodeVer：二维码版本（十六进制）
     * @return 安装结果true/false
     */
    public static boolean installCertificate(String pubkeyHexCert,
                                             String hexCert,
                                            String keyId,
                                            String qrCodeVer){
        if (userPublicKey == null){
            lastError = "用户秘钥未生成，请先生成用户秘钥!";
            return false;
        }
        // The version is parsed as hex, so "01" gives 1; a string that is not hex throws
        // NumberFormatException instead of setting lastError.
        int qrVersion = Integer.valueOf(qrCodeVer,16);
        if (qrVersion != QR_CODE_VERSION){
            lastError = "二维码版本不支持，支持01版本!";
            return false;
        }
        // 530 hex characters decode to 265 (0x109) bytes: a 9-byte header of magic, algorithm ID,
        // key version, data length and KID, then a 128-byte modulus at offset 9 and a 128-byte
        // signature at offset 137.
        if (pubkeyHexCert.length() != 530 ){   // 长度判定
            lastError = "发码方证书长度错误，期望长度0x109字节";
            return false;
        }
        byte[] bytes = Util.hexToBytes(pubkeyHexCert);
        if (!Util.regionEquals(CERT_MAGIC, 0, bytes, 0, CERT_MAGIC.length)){
            lastError = "发码方证书结构错误，应以CERT开头";
            return false;
        }
        int algId = bytes[4] & 0xFF;                            // 1 算法ID
        int certKeyId = bytes[5] & 0xFF;                        // 1 证书版本
        int dataLen = ((bytes[6] & 0xFF)<<8) | (bytes[7] & 0xFF);// 2 证书数据长度
        // The length field counts the bytes after the 8-byte prefix, so a 265-byte certificate
        // must declare 257.
        if (dataLen + 8 != bytes.length){                        // 校验证书长度
            lastError = "发码方证书结构错误";
            return false;
        }
        int kid = bytes[8] & 0xFF;
        if (kid <1 || kid > 3 ){
            lastError = "发码方证书KID错误";
            return false;
        }
        // keyId is parsed as decimal and only its low 7 bits must match, e.g. both "1" and "129"
        // pass for certificate version 1.
        int srcKeyId = Integer.valueOf(keyId);
        if ((srcKeyId & 0x7F) != certKeyId){
            lastError = "证书版本检查失败，请确认证书及";
            return false;
        }
        RSAPublicKey publicKey = null;
        switch (algId){                                                 // 匹配算法ID
            case ALG_ID_DEFAULT:{
                // The certificate verifies itself: the 128-byte signature, recovered with the
                // embedded modulus and exponent 65537, must end in the SHA-1 of the first 137
                // bytes.
                publicKey = RSA.buildDefaultPublicKey(bytes,9,RSA_BLOCK_SIZE);
                byte[] sign = RSA.decryptWithPublicKey(bytes,137,RSA_BLOCK_SIZE,publicKey);
                byte[] hash = SHA_1.hash(bytes,0,9 + RSA_BLOCK_SIZE);
                if (!Util.regionEquals(hash, 0, sign, sign.length - hash.length, hash.length)){
                    lastError = "发码方证书验证失败";
                    return false;
                }
            }
            break;
            case ALG_ID_ALT:{
                lastError = "发码方证书算法不支持";
                return false;
            }
            default:
                lastError = "发码方证书算法不支持";
                return false;
        }
        // 310 hex characters give 155 bytes: a 128-byte block recovered with the issuer key plus a
        // 27-byte tail kept in the clear.
        int len = hexCert.length();
        if (len != 310){                     // 判断用户证书长度
            lastError = "用户证书格式错误，长度不合法";
            return false;
        }
        bytes = Util.hexToBytes(hexCert);
        byte[] decrypted = RSA.decryptWithPublicKey(bytes,0,RSA_BLOCK_SIZE,publicKey);
        // Bytes 0 and 127 of the recovered block are fixed markers; the hash sits in bytes 107 to
        // 126, just before the 0xBC marker.
        if (decrypted[0] != 0x6A || decrypted[RSA_BLOCK_SIZE - 1] != (byte)0xBC ){
            lastError = "用户证书校验失败";
            return false;
        }
        SHA_1 sha_1 = new SHA_1();
        // The hash covers recovered bytes 1 to 106 followed by the 27-byte tail at offset 128, and
        // must equal recovered bytes 107 to 126.
        sha_1.update(decrypted,1,(RSA_BLOCK_SIZE - 22));
        byte[] hash = sha_1.doFinal(bytes,RSA_BLOCK_SIZE,(bytes.length - RSA_BLOCK_SIZE));
        if (!Util.regionEquals(decrypted,107, hash,0,20)){
            lastError = "用户证书校验失败";
            return false;
        }
        byte[] modulus = userPublicKey.getModulus().toByteArray();
        // The user's 96-byte key tail is split across the certificate, 69 bytes at recovered
        // offset 38 and 27 in the clear tail, so the certificate must name the key pair generated
        // on this device.
        if (!Util.regionEquals(decrypted,38,modulus,modulus.length - PUBLIC_KEY_TAIL_LENGTH,69)
        || !Util.regionEquals(bytes,RSA_BLOCK_SIZE,modulus,modulus.length - 27,27)) {
            lastError = "用户证书公钥检查失败";
            return false;
        }
        // 解析时间
        long exp = ((decrypted[29] & 0xFF) << 24) + ((decrypted[30] & 0xFF) << 16) + ((decrypted[31] & 0xFF) << 8) +
                (decrypted[32] & 0xFF);

        // Old rows are deleted first, so after install the table holds only this certificate,
        // which the first-row reads in getCertExpTime and getCertGenTime rely on.
        clearCert();
        CertBean bean = new CertBean();
        bean.setQrCodeKeyVer(srcKeyId);
        // 二维码版本
        bean.setQrCodeVer(qrVersion);
        bean.setKeyID(kid);
        // 用户证书
        bean.setUserCert(hexCert);
        // Generation time is stored in seconds, the unit createQrCode uses when it compares the
        // big-endian expiry taken from recovered bytes 29 to 32.
        bean.setGenTime(System.currentTimeMillis() / 1000);
        // 过期时间
        bean.setExpTime(exp);
        // 用户公钥
        bean.setUserPublicKey(Util.bytesToHex(modulus,modulus.length - PUBLIC_KEY_TAIL_LENGTH,PUBLIC_KEY_TAIL_LENGTH));
        // 用户私钥
        // The bit above the key (2^768) keeps a short exponent's leading zero bytes in the last 96.
        modulus = userPrivateKey.getPrivateExponent().setBit(KEY_BITS).toByteArray();
        bean.setUserPrivateKey(Util.bytesToHex(modulus,modulus.length - PUBLIC_KEY_TAIL_LENGTH,PUBLIC_KEY_TAIL_LENGTH));
        bean.save();
        // With the in-memory pair cleared, a second install needs a fresh generateUserKeyPair call
        // first.
        userPublicKey = null;
        userPrivateKey = null;
        return true;
    }

    /**
     * @brief 生成二维码方法，数据库中尚无证书则返回null并设置错误原因
     * @param pmId：发码方标识
     * @param price：当前价格--2字节
     * @param gpsData：当前位置--8字节
     * @param serialNum：二维码序列号--4字节
     * @param trnsrc：渠道商信息--31字节
     * @return 二维码
     */
    public static String createQrCode(String pmId,int price,byte[] gpsData,int serialNum , String trnsrc){
        if (pmId.length() != 2){
            lastError = "发码方标识错误，应为2字符标识";
            return null;
        }
        if (gpsData != null && gpsData.length != 8){
            lastError = "位置信息长度错误，长度应为8字节";
            return null;

        }
        // Lengths are counted in characters; a null gpsData or trnsrc is allowed and leaves its
        // signData bytes zero.
        if (trnsrc != null && trnsrc.length() != 31){
            lastError = "渠道扩展数据长度错误，长度应为31字节";
            return null;
        }
        CertBean bean = CertBean.getCert();
        if (bean == null){
            lastError = "未生找到用户证书";
            return null;
        }
        // Both values are the 96-byte hex strings saved by installCertificate: the private
        // exponent and the modulus tail.
        byte[] pk = Util.hexToBytes(bean.getUserPrivateKey());
        byte[] puk = Util.hexToBytes(bean.getUserPublicKey());
        if (pk == null || puk == null ){
            lastError = "未生成用户秘钥";
            return null;
        }
        long time = bean.getExpTime();
        // Both sides are in seconds; an expiry equal to the current second still passes.
        if ( time < System.currentTimeMillis() / 1000){
            lastError = "证书已过期";
            return null;
        }
        // Layout: a 6-byte header, the 155-byte user certificate at 6, then a 96-byte block at 161
        // that is signed in place; 6 + 155 + 96 = 257.
        byte[] bytes = new byte[257];
        // 二维码版本 1B
        bytes[0] = (byte)bean.getQrCodeVer();
        // 算法ID  1B
        bytes[1] = ALG_ID_DEFAULT;
        // kid     1B
        bytes[2] = (byte)bean.getKeyID();
        // 密钥版本    1B
        bytes[3] = (byte)bean.getQrCodeKeyVer();
        // Bytes 4 and 5 hold 0x00FB, which is 251, the count of bytes after this 6-byte header.
        bytes[4] = 0;
        bytes[5] = (byte)0xFB;
        // 用户证书（单纯复制，不进行任何操作）  155B
        byte[] hexCert = Util.hexToBytes(bean.getUserCert());
        System.arraycopy(hexCert, 0, bytes, 6, 155);
        // 填充 4B BB..BB
        bytes[161] = 0x4B;
        // Bytes 161 to 185 are 0x4B then 24 bytes of 0xBB, ahead of signData at 186 and the
        // 20-byte hash at 236, so byte 256 stays zero.
        for (int i = 1;i<25;++i) {
            bytes[161 + i] = (byte) 0xBB;
        }

        // 签名数据 50字节
        byte[] signData = new byte[50];
        // 二维码生成时间戳 UTC  4字节
        time = System.currentTimeMillis() / 1000;

        // The timestamp is written big-endian, as are price and serial below; price keeps only its
        // low 16 bits.
        signData[0] = (byte)(time>>24);
        signData[1] = (byte)(time>>16);
        signData[2] = (byte)(time>>8);
        signData[3] = (byte)(time);
        // 当前价格         2字节
        signData[4] = (byte)(price>>8);
        signData[5] = (byte)(price);
        // 位置信息         8字节
        if (null != gpsData){
            System.arraycopy(gpsData,0,signData,6,8);
        }
        // 渠道扩展数据 31字节
        if (null != trnsrc && !trnsrc.isEmpty() ){
            // The first channel byte goes to index 14 and the next 30 to indices 20 to 49, around
            // the serial bytes; getBytes uses the platform default charset.
            byte[] src = trnsrc.getBytes();
            signData[14] = src[0];
            System.arraycopy(src,1,signData,20,30);
        }
        // 二维码序列号     4字节
        if (serialNum == -1 ){
            // A serial of -1 sets byte 15 to 1 and leaves bytes 16 to 19 zero rather than encoding
            // the value.
            signData[15] = 1;
        }else{
            signData[16] = (byte)(serialNum>>24);
            signData[17] = (byte)(serialNum>>16);
            signData[18] = (byte)(serialNum>>8);
            signData[19] = (byte)serialNum;
        }
        System.arraycopy(signData,0,bytes,186,signData.length);

        // 摘要：用户证书 + 签名数据
        SHA_1 sha_1= new SHA_1();
        sha_1.update(hexCert,0,hexCert.length);
        // The hash covers the whole 155-byte certificate followed by all 50 signData bytes.
        byte [] hash = sha_1.doFinal(signData,0,signData.length);
        System.arraycopy(hash,0,bytes,186 + signData.length,hash.length);
        // 用户私钥签名 96字节
        RSAPrivateKey privateKey = RSA.buildPrivateKey(puk,0,puk.length,pk,0,pk.length);
        // With no padding, the 96-byte block at 161 is replaced by its raw private-key transform
        // of the same length.
        byte[] encrypted = RSA.encryptWithPrivateKey(bytes,161, 96,privateKey);
        System.arraycopy(encrypted,0,bytes,161,96);

        // The message is set on success too, so a non-null return, not lastError, signals success.
        lastError = "二维码生成成功";
        return Util.bytesToHex(bytes);
    }

    /**
     * @brief 获取证书过期时间
     * @return 过期时间，为0则为未设置证书
     */
    public static long getCertExpTime(){
        // Only the first stored row is read; 0 means no certificate was found and also sets
        // lastError.
        List<CertBean> certBeans = LitePal.findAll(CertBean.class);
        if (certBeans != null && certBeans.size() > 0 ){
            CertBean bean = certBeans.get(0);
            if ( bean != null ){
                return bean.getExpTime();
            }
        }
        lastError = "用户证书不存在";
        return 0;
    }

    /**
     * @brief 获取证书生成时间
     * @return 生成时间，为0则为未设置证书
     */
    public static long getCertGenTime(){
        List<CertBean> certBeans = LitePal.findAll(CertBean.class);
        if (certBeans != null && certBeans.size() > 0 ){
            CertBean bean = certBeans.get(0);
            if ( bean != null ){
                return bean.getGenTime();
            }
        }
        lastError = "用户证书不存在";
        return 0;
    }

    private static long lastCheckTime;

    /**
     * @brief 清空证书
     */
    public static void clearCert(){
        // Removes every CertBean row, so getCertExpTime and getCertGenTime then return 0.
        LitePal.deleteAll(CertBean.class);
    }

    /**
     * @brief 获取最后错误信息，用于反馈函数执行结果
     * @return 错误信息
     */
    public static String getLastError(){
        return lastError;
    }

    public static String getVersion(){
        return VERSION;
    }
}
