/*
 * Static data shared across the app: two drawable resource ids and three arrays of identifier
 * strings. allPlayList holds the 15 mvPlayList entries followed by the 7 videoAddnPlayList
 * entries, 22 in the same order, so a change to either source array must be repeated in
 * allPlayList by hand.
 */
package com.quarolin.v1.exoalarm;

public class CopyTemplate {

    /**
     * Resource ids resolved from the generated R class at build time.
     */
    public static final int backImg1 = R.drawable.exo_back1;
    public static final int backImg2 = R.drawable.exo_back2;

    /**
     * Public, static and not final, so any caller can reassign the array or overwrite its elements
     * for the whole process.
     */
    public static String[] mvPlayList = {
            "PL3AD76488800ABADA",
            "PL0CjomK8Xczw2XVJEBcEz-bv-3XitCdou",
            "PL47C9B2BCC093E161",
            "PL23B15B009FAA3989",
            "PL_-43iYa74mq7VkLN-ntb_CRLShuF82DH",
            "PL3-KRjges9PQeHxsNIaqmFGeJ6v660pVW",
            "PL3FUx8n_zuSGQPsBVWmdQ8x3JKI7rTOFC",
            "PLf6bkP2a-U-7m8BgrK_QwY2QitZPFUOaW",
            "PLrowpap7Hpk05MDRR0SAjmCKPe4svsmMA",
            "PL6_isIEh--qYrctIUbSjUDU4AkssA9-zB",
            "PLZQ1pT1FhzEsIpmf-wElTY4nXv9D_PmAW",
            "PL5qYn3N9UdCAh44JZyLdTFIWkcrpAhP4q",
            "PL-t8oJMZTOswDGY9XtkKBFNPFwYwTaiuT",
            "PLu1CpDkcC-GriNvWNpWGazr5KBxtOSHlC",
            "PLylpvskdGZH2J-L0WwC8qWC0F6JY2h0oy"
    };

    /**
     * Its seven entries are also the last seven of allPlayList.
     */
    public static String[] videoAddnPlayList = {
            "PLx2283ZEdByWQVsoKWkaf5Q9-x-vLMQVY",
            "PLx2283ZEdByWMOd7TSd-_gO0WSyjRWNme",
            "FLzCedBCSSltI1TFd3bKyN6g",
            "PL510D4724AA9030B8",
            "PL8400C91D87CADCD5",
            "PL5D99C83B6EC82650",
            "PL4ED27221399240F6"
    };

    /**
     * Hand-written concatenation of mvPlayList then videoAddnPlayList; nothing derives it from
     * those arrays at runtime.
     */
    public static String[] allPlayList = {
            "PL3AD76488800ABADA",
            "PL0CjomK8Xczw2XVJEBcEz-bv-3XitCdou",
            "PL47C9B2BCC093E161",
            "PL23B15B009FAA3989",
            "PL_-43iYa74mq7VkLN-ntb_CRLShuF82DH",
            "PL3-KRjges9PQeHxsNIaqmFGeJ6v660pVW",
            "PL3FUx8n_zuSGQPsBVWmdQ8x3JKI7rTOFC",
            "PLf6bkP2a-U-7m8BgrK_QwY2QitZPFUOaW",
            "PLrowpap7Hpk05MDRR0SAjmCKPe4svsmMA",
            "PL6_isIEh--qYrctIUbSjUDU4AkssA9-zB",
            "PLZQ1pT1FhzEsIpmf-wElTY4nXv9D_PmAW",
            "PL5qYn3N9UdCAh44JZyLdTFIWkcrpAhP4q",
            "PL-t8oJMZTOswDGY9XtkKBFNPFwYwTaiuT",
            "PLu1CpDkcC-GriNvWNpWGazr5KBxtOSHlC",
            "PLylpvskdGZH2J-L0WwC8qWC0F6JY2h0oy",
            "PLx2283ZEdByWQVsoKWkaf5Q9-x-vLMQVY",
            "PLx2283ZEdByWMOd7TSd-_gO0WSyjRWNme",
            "FLzCedBCSSltI1TFd3bKyN6g",
            "PL510D4724AA9030B8",
            "PL8400C91D87CADCD5",
            "PL5D99C83B6EC82650",
            "PL4ED27221399240F6"
    };
}
