/*
 * Adapts a barcode object that keeps its data in public fields to the result interface this class
 * implements. Each accessor reads one field of the wrapped object. For a nested part, it copies
 * that part's fields into a new value of the matching nested type, or returns null when the part
 * is absent. Nothing is cached: the wrapped object is read on every call, and each nested-part
 * accessor builds a new object each time.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import ka.a_2;

import x5.e4_2;
import x5.f5_2;
import x5.i8_2;
import x5.j9_2;
import x5.lb_2;
import x5.mc_2;
import x5.md_2;
import x5.ne_2;
import x5.we_2;

public final class BarcodeLegacyResultMapper implements la.a_2 {

    private final we_2 barcode;

    public BarcodeLegacyResultMapper(we_2 barcode) {
        this.barcode = barcode;
    }

    private static a_2.a_3 toPart(e4_2 part) {
        // A missing part maps to null, so d() can pass either absent nested part straight through
        // to the constructor.
        if (part == null) return null;
        return new a_2.a_3(part.o, part.p, part.q,
                part.r, part.s, part.t, part.u, part.v);
    }

    @Override
    public final a_2.e_2 a() {
        lb_2 part = barcode.u;
        if (part != null) {
            // The arguments go in swapped order: field p is passed before field o.
            return new a_2.e_2(part.p, part.o);
        }
        return null;
    }

    @Override
    public final Rect b() {
        // With no point array there is no box, so null is returned instead of an empty Rect.
        if (barcode.s == null) return null;
        // The bounds start at opposite extremes so the first point sets all four. For example,
        // points (2,5), (8,1) and (4,9) give Rect(2,1,8,9). An empty array updates nothing,
        // leaving left at Integer.MAX_VALUE and right at Integer.MIN_VALUE.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < barcode.s.length; i++) {
            Point p = barcode.s[i];
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public final String c() {
        return barcode.p;
    }

    @Override
    public final a_2.b_2 d() {
        f5_2 part = barcode.z;
        if (part != null) {
            // Nested parts t and u each go through toPart and fill the last two constructor slots,
            // in that order.
            return new a_2.b_2(part.o, part.p, part.q, part.r, part.s,
                    toPart(part.t), toPart(part.u));
        }
        return null;
    }

    @Override
    public final int e() {
        return barcode.r;
    }

    @Override
    public final a_2.f_2 f() {
        mc_2 part = barcode.v;
        if (part != null) {
            return new a_2.f_2(part.o, part.p);
        }
        return null;
    }

    @Override
    public final Point[] g() {
        // Returns the wrapped array itself, not a copy, so changes a caller makes to it show
        // through to the barcode object.
        return barcode.s;
    }

    @Override
    public final int getFormat() {
        return barcode.o;
    }

    @Override
    public final a_2.g_2 getUrl() {
        md_2 part = barcode.x;
        if (part != null) {
            return new a_2.g_2(part.o, part.p);
        }
        return null;
    }

    @Override
    public final a_2.c_2 h() {
        i8_2 part = barcode.t;
        if (part != null) {
            return new a_2.c_2(part.o, part.p, part.q, part.r);
        }
        return null;
    }

    @Override
    public final a_2.d_2 i() {
        j9_2 part = barcode.y;
        if (part != null) {
            return new a_2.d_2(part.o, part.p);
        }
        return null;
    }

    @Override
    public final a_2.h_2 j() {
        ne_2 part = barcode.w;
        if (part != null) {
            return new a_2.h_2(part.o, part.p, part.q);
        }
        return null;
    }
}
