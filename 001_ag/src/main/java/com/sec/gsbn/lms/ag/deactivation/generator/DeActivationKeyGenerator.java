package com.sec.gsbn.lms.ag.deactivation.generator;

import com.sec.gsbn.lms.ag.common.Base32;
import com.sec.gsbn.lms.ag.common.CheckSum;
import com.sec.gsbn.lms.ag.common.Const;

import java.nio.ByteBuffer;
import java.util.Random;

public class DeActivationKeyGenerator {

    /**
     * Output is the license key text followed by Base32 of 20 bytes: the 19-byte unique block plus
     * a checksum over the license bytes and that block. Random padding makes each call's output
     * differ for the same inputs.
     */
    public String Generation(String LicenseKey, String HWUniqueKey){
        // 2. UniqueKey 값은 Length 길이와 함께 Random 값을 추가하여 19Bytes 의 고정 길이를 가진다.
        byte[] uniquebyte = UniqueKeyGeneration(HWUniqueKey); // Byte
        // 3. Combined Key 값을 만든다. (LicenseKey Byte + unique Byte)
        ByteBuffer fullKey = ByteBuffer.allocate(LicenseKey.getBytes().length+Const.UNIQUE_KEY_SIZE);
        fullKey.put(LicenseKey.getBytes());
        fullKey.put(uniquebyte);
        fullKey.compact();
        byte[] fullbyte = fullKey.array();
        // 4. Combined Key 값의 Checksum Byte 값이 리턴됨.
        byte checkBit = CheckSum.MakeCheckSumtoByte(fullbyte);
        // 5. Base 32 Encoding을 위한 Key 값(19 Bytes Unique Key + 1 Bytes Checksum Key = 20 Bytes)을 만든다.
        ByteBuffer base32key = ByteBuffer.allocate(Const.DEACTVATION_UNIQUE_KEY_SIZE);
        base32key.put(uniquebyte);
        base32key.put(checkBit);
        base32key.compact();
        byte[] base32byte = base32key.array();
        // 6. Base 32 Encoding을 하여 DeActivation Key 값을 구함(Gen Key로 변환)
        String encbase32 = Base32.encode(base32byte);
        return LicenseKey+encbase32;
    }

    private byte[] UniqueKeyGeneration(String UniqueKey){
        int keysize = UniqueKey.getBytes().length;
        // Bytes left after the length byte and the hardware key. A key longer than UNIQUE_KEY_SIZE
        // - 1 bytes makes this negative, and the array allocation throws.
        int intrdm = Const.UNIQUE_KEY_SIZE - keysize - 1;
        // 길이(1Byte) + Random 값 + UniqueKey 로 19Bytes 를 채운다.
        Random rdm = new Random();
        byte[] rdmbyte = new byte[intrdm];
        rdm.nextBytes(rdmbyte);
        ByteBuffer uniqueKey = ByteBuffer.allocate(Const.UNIQUE_KEY_SIZE);
        uniqueKey.put((byte) keysize);
        uniqueKey.put(rdmbyte);
        uniqueKey.put(UniqueKey.getBytes());
        return uniqueKey.array();
    }


}
