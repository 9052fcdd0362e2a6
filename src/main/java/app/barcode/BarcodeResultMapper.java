/*
 * Adapts a barcode object that exposes its data through getter methods to the same result
 * interface as the field-based mapper. Each accessor calls getters on the wrapped object. For a
 * nested part, it copies that part's values into a new value of the matching nested type, or
 * returns null when the part is absent. Results are rebuilt on every call and never cached.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import ka.a_2;

import x5.ae_2;
import x5.pd_2;
import x5.qd_2;
import x5.td_2;
import x5.ud_2;
import x5.wd_2;
import x5.xd_2;
import x5.yd_2;
import x5.zd_2;

public final class BarcodeResultMapper implements la.a_2 {

    private final ae_2 barcode;

    public BarcodeResultMapper(ae_2 barcode) {
        this.barcode = barcode;
    }

    private static a_2.a_3 toPart(pd_2 part) {
        // A null part becomes null, so d() can forward an absent nested part without checking it
        // first.
        if (part == null) return null;
        return new a_2.a_3(part.W(), part.U(), part.G(),
                part.R(), part.T(), part.V(), part.Z(), part.X());
    }

    @Override
    public final a_2.e_2 a() {
        wd_2 part = barcode.W();
        if (part != null) {
            // R() is passed before G(), so the constructor's first slot gets R().
            return new a_2.e_2(part.R(), part.G());
        }
        return null;
    }

    @Override
    public final Rect b() {
        // c0() is called once, and its array serves both the null check and the loop. For example,
        // points (0,0) and (10,4) give Rect(0,0,10,4). An empty array leaves the bounds at their
        // starting extremes.
        Point[] points = barcode.c0();
        if (points == null) return null;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Point p : points) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public final String c() {
        return barcode.b0();
    }

    @Override
    public final a_2.b_2 d() {
        qd_2 part = barcode.T();
        if (part != null) {
            // X() fills the first slot. The nested parts from R() and G() go through toPart and
            // fill the last two slots, in that order.
            return new a_2.b_2(part.X(), part.T(), part.U(), part.V(),
                    part.W(), toPart(part.R()), toPart(part.G()));
        }
        return null;
    }

    @Override
    public final int e() {
        return barcode.R();
    }

    @Override
    public final a_2.f_2 f() {
        xd_2 part = barcode.X();
        if (part != null) {
            return new a_2.f_2(part.zza(), part.G());
        }
        return null;
    }

    @Override
    public final Point[] g() {
        // Returns whatever c0() returns. No copy is made here, so callers share that array.
        return barcode.c0();
    }

    @Override
    public final int getFormat() {
        return barcode.G();
    }

    @Override
    public final a_2.g_2 getUrl() {
        yd_2 part = barcode.Z();
        if (part != null) {
            return new a_2.g_2(part.zza(), part.G());
        }
        return null;
    }

    @Override
    public final a_2.c_2 h() {
        td_2 part = barcode.U();
        if (part != null) {
            // The getters are passed in the order G, R, U, T, which differs from alphabetical
            // order.
            return new a_2.c_2(part.G(), part.R(), part.U(), part.T());
        }
        return null;
    }

    @Override
    public final a_2.d_2 i() {
        ud_2 part = barcode.V();
        if (part != null) {
            return new a_2.d_2(part.G(), part.R());
        }
        return null;
    }

    @Override
    public final a_2.h_2 j() {
        zd_2 part = barcode.a0();
        if (part != null) {
            return new a_2.h_2(part.T(), part.R(), part.G());
        }
        return null;
    }

}
