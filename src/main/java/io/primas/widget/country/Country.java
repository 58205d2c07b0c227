/*
 * Models one entry of the country picker and builds the full list from a packed table of region
 * and calling-code pairs. Each region is named in the app's configured language. Each country
 * carries a pinyin sort key derived from its name. It is parcelled as code, name and region; the
 * key is computed again when it is read back.
 */
package io.primas.widget.country;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import io.primas.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A country of the picker: its name in the app's language and its calling code (86 for China);
 * it travels back to the caller as the "country" extra of the result.
 */
public class Country implements PyEntity, Parcelable {

    /**
     * ISO 3166 region and calling code, e.g. "CN86"; the name comes from the region in the
     * current language.
     */
    private static final String CODES =
            "AF93 AL355 DZ213 AS1684 AD376 AO244 AI1264 AG1268 AR54 AM374 AW297 AU61 AT43 AZ994 "
            + " BS1242 BH973 BD880 BB1246 BY375 BE32 BZ501 BJ229 BM1441 BT975 BO591 BA387 BW267 "
            + " BR55 BN673 BG359 BF226 BI257 KH855 CM237 CA1 CV238 KY1345 CF236 TD235 CL56 CN86 "
            + " CO57 KM269 CG242 CD243 CK682 CR506 CI225 HR385 CU53 CY357 CZ420 DK45 DJ253 "
            + " DM1767 DO1809 EC593 EG20 SV503 GQ240 ER291 EE372 ET251 FJ679 FI358 FR33 GF594 "
            + " PF689 GA241 GM220 GE995 DE49 GH233 GI350 GR30 GD1473 GP590 GU1671 GT502 GN224 "
            + " GW245 GY592 HT509 HN504 HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IL972 IT39 "
            + " JM1876 JP81 JO962 KZ7 KE254 KI686 KR82 KW965 KG996 LA856 LV371 LB961 LS266 "
            + " LR231 LY218 LI423 LT370 LU352 MO853 MK389 MG261 MW265 MY60 MV960 ML223 MT356 "
            + " MH692 MQ596 MR222 MU230 MX52 FM691 MD373 MC377 MN976 ME382 MS1664 MA212 MZ258 "
            + " MM95 NA264 NR674 NP977 NL31 NC687 NZ64 NI505 NE227 NG234 NO47 OM968 PK92 PW680 "
            + " PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 PR1787 QA974 RE262 RO40 RU7 RW250 "
            + " KN1869 LC1758 VC1784 WS685 SM378 ST239 SA966 SN221 RS381 SC248 SL232 SG65 SK421 "
            + " SI386 SB677 SO252 ZA27 SS211 ES34 LK94 SD249 SR597 SZ268 SE46 CH41 SY963 TW886 "
            + " TJ992 TZ255 TH66 TL670 TG228 TO676 TT1868 TN216 TR90 TM993 TC1649 UG256 UA380 "
            + " AE971 GB44 US1 UY598 UZ998 VU678 VE58 VN84 VG1284 VI1340 YE967 ZM260 ZW263";
    /**
     * Calling code as a plain number, such as 44.
     */
    private final int code;
    private final String name;
    /**
     * Holds the two-letter region from the table, not a language tag.
     */
    private final String locale;
    private final String pinyin;

    public Country(int code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
        // Chinese names sort by their pinyin, other names by themselves.
        String py = PinyinUtil.toPinyin(name);
        // Falls back to the name itself when the conversion gives null or an empty string.
        this.pinyin = py == null || py.isEmpty() ? name : py;
    }

    public static List<Country> getAll(Context context) {
        Locale language = context.getResources().getConfiguration().locale;
        List<Country> countries = new ArrayList<>();
        // Splitting on any run of whitespace after trimming handles the doubled spaces where the
        // string pieces are joined. For example, "GB44" yields region "GB" and code 44.
        for (String entry : CODES.trim().split("\\s+")) {
            String region = entry.substring(0, 2);
            // parseInt throws NumberFormatException if an entry's text after the two letters is
            // not all digits.
            int code = Integer.parseInt(entry.substring(2));
            // A Locale with an empty language and only the region asks the JDK for that region's
            // name, written in the app's current locale.
            String name = new Locale("", region).getDisplayCountry(language);
            countries.add(new Country(code, name, region));
        }
        return countries;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    @NonNull
    @Override
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CREATOR: code, then name, then region;
        // pinyin is not written.
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(locale);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            // Values are read in the written order and passed through the constructor, which
            // derives the pinyin again.
            return new Country(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
