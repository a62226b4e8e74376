package com.sec.gsbn.lms.ag.deactivation.verify;

import com.sec.gsbn.lms.ag.common.Base32;
import com.sec.gsbn.lms.ag.common.CheckSum;

import java.nio.ByteBuffer;

public class DeActivationKeyVerify {

    /**
     * Returns true or throws; it never returns false. The first 22 characters are taken as the
     * license key and the rest as Base32, so a shorter input makes substring throw.
     */
    public static boolean VerifyDeActivationKey(String deActivationKey)throws DeActivationKeyVerifiedException{
        boolean rtnValue = false;

        // DeActivation Key 는 Gen 한 Key 와 Base32 로 변환된 추가 Key로 구성된다.
        byte[] dekey = Base32.decode(deActivationKey.substring(22)); // Gen 데이터를 제외한 Decoding 데이터
        byte[] lickey = deActivationKey.substring(0, 22).getBytes(); // Gen 데이터 획득
        // DeActivation Key 에서 Checksum 값을 테스트 하기 위해 Checksum 값을 획득한다.
        byte[] checksum = new byte[dekey.length-1]; // 디코딩한 Base32 Key(20bytes)[19 Bytes Unique Key + 1 Bytes Checksum Key]에서 Checksum 값을 테스트 하기 위해 Checksum 값을 제외한다.
        byte checkbit = 0; // 디코딩한 Base32 Key 에서 제외된 마지막 Checksum 값
        // 디코딩 데이터 중 Checksum 값(1Byte) 과 그 전 데이터를 각각 분류 한다.
        ByteBuffer dekeybuffer = ByteBuffer.wrap(dekey);
        dekeybuffer.get(checksum, 0, dekey.length-1); // Checksum 값 획득을 위해 마지막 Byte 값을 제외한 19 Bytes 값 획득
        checkbit = dekeybuffer.get(dekey.length-1); // 디코딩한 Base32 Key 에서 제외된 마지막 Checksum 값

        // 위 Checksum 값과 획득한 19 bytes 의 Unique Key 값과 Gen 된 20 Bytes 중 Checksum 값을 제외한 19 Bytes 값을 추가한다.
        ByteBuffer checksumbuffer = ByteBuffer.allocate(22 + checksum.length);
        checksumbuffer.put(lickey);
        checksumbuffer.put(checksum);
        // ChecksumBuffer 로 Checksum 값을 도출한다.
        byte strcheckSum = CheckSum.MakeCheckSumtoByte(checksumbuffer.array());
        // 테스트 할 Checksum 값(checkbit)과 신규로 만든 Checksum 값(strcheckSum)이 같으면 True 를 return 하고, 같지 않으면 Exception 을 던진다.
        if(checkbit == strcheckSum){
            rtnValue = true;
        }else{
            throw new DeActivationKeyVerifiedException(1019,"DeActivation Key is not Valided",null);
        }

        return rtnValue;

    }
}
