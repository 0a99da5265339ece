/*
 * Immutable value built once per satellite: elevation and azimuth are in degrees, cn0DbHz is the
 * signal's carrier-to-noise density, and constellationType holds a GnssStatus constellation
 * constant.
 */
package com.ralvelin.kbcjj.wiget;

/** One satellite as the radar draws it: where it stands in the sky, its constellation and whether it is in the fix. */
public class SatelliteInfo {
    public final int svid;
    public final int constellationType;
    public final float elevation;
    public final float azimuth;
    public final float cn0DbHz;
    public final boolean hasAlmanac;
    public final boolean hasEphemeris;
    public final boolean usedInFix;

    public SatelliteInfo(float elevation, float azimuth) {
        // Position only: svid and constellation are 0, which is GnssStatus's unknown constellation
        // and is drawn light grey when types are known.
        this(0, 0, elevation, azimuth, 0, false, false, false);
    }

    public SatelliteInfo(int svid, int constellationType, float elevation, float azimuth, float cn0DbHz,
                         boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix) {
        this.svid = svid;
        this.constellationType = constellationType;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.cn0DbHz = cn0DbHz;
        this.hasAlmanac = hasAlmanac;
        this.hasEphemeris = hasEphemeris;
        this.usedInFix = usedInFix;
    }
}
