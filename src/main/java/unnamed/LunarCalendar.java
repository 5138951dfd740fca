package unnamed;

import java.time.ZoneId;

public abstract class LunarCalendar {
    /**
     * UTC+7 local time. This matches the 0.2916666666666667-day offset used below, since 7 / 24 =
     * 0.2916666…
     */
    public static final ZoneId ZONE;

    static {
        ZoneId zone = ZoneId.of("Asia/Ho_Chi_Minh");
        zone.getClass();
        ZONE = zone;
    }

    // Julian day number; dates before the Gregorian switch use the Julian calendar.
    public static int julianDay(int day, int month, int year) {
        // shift is 1 for January and February and 0 otherwise, so the year is counted from March.
        // For example, month 1 gives 13 / 12 = 1 and month 3 gives 11 / 12 = 0.
        int shift = (14 - month) / 12;
        int y = year + 4800 - shift;
        int days = y * 365 + (((shift * 12 + month - 3) * 153 + 2) / 5 + day);
        int julian = y / 4 + days;
        int withCenturies = julian - y / 100;
        int gregorian = y / 400 + withCenturies - 32045;
        // Day numbers below 2299161 fall back to the Julian-calendar result. In that case the
        // century terms are not applied.
        if (gregorian < 2299161) {
            julian -= 32083;
            return julian;
        }
        return gregorian;
    }

    // Day of the new moon that starts the eleventh lunar month of the given year.
    public static int lunarMonth11(int year) {
        // Counts mean synodic months of 29.530588853 days from day 2415021 to the last day of the
        // year, rounding down.
        int lunation = (int) Math.floor((julianDay(31, 12, year) - 2415021) / 29.530588853);
        int newMoon = newMoonDay(lunation);
        // A new moon at sector 9 or later is already past month 11's start, so the previous
        // lunation is used.
        if (sunLongitudeSector(newMoon) >= 9) {
            lunation--;
            return newMoonDay(lunation);
        }
        return newMoon;
    }

    // Local day of the k-th new moon; 0.2916666666666667 is the UTC+7 offset in days.
    public static int newMoonDay(int k) {
        double kd = k;
        // 1236.85 is about the number of lunations per Julian century, so t is in centuries.
        double t = kd / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double meanNewMoon = sinDegrees(132.87 * t + 166.56 - 0.009173 * t2) * 0.00033
                + (0.0001178 * t2 + (29.530588853 * kd + 2.41502075933E06) - 1.55e-07 * t3);
        double sunAnomaly = 29.10535608 * kd + 359.2242 - 3.33e-05 * t2 - 3.47e-06 * t3;
        double moonAnomaly = 1.236e-05 * t3 + (0.0107306 * t2 + (385.81691806 * kd + 306.0253));
        double correction1 = sinDegrees(sunAnomaly) * (0.1734 - 0.000393 * t);
        double correction2 = sinDegrees(2.0 * sunAnomaly) * 0.0021 + correction1 - sinDegrees(moonAnomaly) * 0.4068;
        double twoMoonAnomaly = 2.0 * moonAnomaly;
        double correction3 = sinDegrees(twoMoonAnomaly) * 0.0161 + correction2 - sinDegrees(3.0 * moonAnomaly) * 0.0004;
        double twoLatitude = 2.0 * (kd * 390.67050646 + 21.2964 - 0.0016528 * t2 - 2.39e-06 * t3);
        double correction4 = sinDegrees(twoLatitude) * 0.0104 + correction3 - sinDegrees(sunAnomaly + moonAnomaly) * 0.0051 - sinDegrees(sunAnomaly - moonAnomaly) * 0.0074;
        double correction5 = sinDegrees(twoLatitude + sunAnomaly) * 0.0004 + correction4 - sinDegrees(twoLatitude - sunAnomaly) * 0.0004 - sinDegrees(twoLatitude + moonAnomaly) * 0.0006;
        double correction6 = sinDegrees(twoLatitude - moonAnomaly) * 0.001 + correction5;
        // Adding 0.5 and the UTC+7 fraction before floor rounds to the local day. The subtracted
        // correction uses a different polynomial when t is below -11.
        return (int) Math.floor(sinDegrees(twoMoonAnomaly + sunAnomaly) * 0.0005 + correction6 + meanNewMoon + 0.5 + 0.2916666666666667 - (t < -11.0
                ? t2 * 0.0002261 + (0.000839 * t + 0.001) - 8.45e-06 * t3 - t * 8.1e-08 * t3
                : t2 * 0.000262 + (t * 0.000265 + -0.000278)));
    }

    public static double sinDegrees(double degrees) {
        return Math.sin(degrees * 3.141592653589793 / 180.0);
    }

    // Sun longitude on the given day as a 30-degree sector from 0 to 11.
    public static int sunLongitudeSector(int julianDay) {
        // 36525 days per Julian century. The same UTC+7 fraction moves the local day onto the
        // reference.
        double t = (julianDay - 2.4515455E06 - 0.2916666666666667) / 36525.0;
        double t2 = t * t;
        double anomaly = 35999.0503 * t + 357.5291 - 0.0001559 * t2 - 4.8e-07 * t * t2;
        double longitude = sinDegrees(anomaly) * (1.9146 - 0.004817 * t - t2 * 1.4e-05) + (0.0003032 * t2 + (36000.76983 * t + 280.46645));
        double longitude2 = sinDegrees(2.0 * anomaly) * (0.019993 - t * 0.000101) + longitude;
        double longitude3 = sinDegrees(3.0 * anomaly) * 0.00029 + longitude2;
        // Normalizes to [0, 360) before dividing into 30-degree sectors, so negative values still
        // work. For example, -10 becomes 350, which gives sector 11.
        return (int) Math.floor((longitude3 - Math.floor(longitude3 / 360.0) * 360.0) / 30.0);
    }

    /**
     * The lunar date of a solar day (UTC+7): {day, month, year, 1 when the month is a leap month
     * else 0}. The month holding the day starts at the new moon on or before it; months are counted
     * from the eleventh month (the one holding the winter solstice), and in a year of thirteen
     * months the first month without a major solar term repeats the month before it.
     */
    public static int[] toLunar(int day, int month, int year) {
        int dayNumber = julianDay(day, month, year);
        int k = (int) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);
        int monthStart = newMoonDay(k + 1);
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k);
        }
        int a11 = lunarMonth11(year);
        int b11 = a11;
        int lunarYear;
        if (a11 >= monthStart) {
            lunarYear = year;
            a11 = lunarMonth11(year - 1);
        } else {
            lunarYear = year + 1;
            b11 = lunarMonth11(year + 1);
        }
        int diff = (monthStart - a11) / 29;
        int lunarMonth = diff + 11;
        int leap = 0;
        if (b11 - a11 > 365) {
            int leapDiff = leapMonthOffset(a11);
            if (diff >= leapDiff) {
                lunarMonth = diff + 10;
                leap = diff == leapDiff ? 1 : 0;
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear--;
        }
        return new int[]{dayNumber - monthStart + 1, lunarMonth, lunarYear, leap};
    }

    // Months after month 11 (starting at a11) until the first one whose start keeps the sun's sector.
    public static int leapMonthOffset(int a11) {
        int k = (int) Math.floor((a11 - 2415021.076998695) / 29.530588853 + 0.5);
        int i = 1;
        int sector = sunLongitudeSector(newMoonDay(k + i));
        int last;
        do {
            last = sector;
            i++;
            sector = sunLongitudeSector(newMoonDay(k + i));
        } while (sector != last && i < 14);
        return i - 1;
    }
}
