/*
 * Implements an immutable protobuf-style message with twenty-six optional sub-message fields. Each
 * field's presence is recorded as one bit of b_3. Writing to an output stream and sizing both walk
 * the fields in the same order and skip any field whose bit is clear, and the size computed by c()
 * is cached in D. The static instance a holds each field's own default instance and has no
 * presence bits set. The paired boolean and getter methods let callers test a bit before reading
 * its field.
 */
package cn.jpush.a.a;

import java.io.IOException;

public final class ab extends com.google.protobuf.jpush.h
{

    /**
     * Both caches start at -1, meaning "not yet computed". Nothing here copies builder state into
     * the fields, so any presence bits or values come from code that writes the package-private
     * fields directly.
     */
    private ab(ac builder)
    {
        super((byte) 0);
        C = -1;
        D = -1;
    }

    /**
     * The extra byte only distinguishes this package-visible signature from the private one, and
     * it is ignored.
     */
    ab(ac builder, byte unused)
    {
        this(builder);
    }

    /**
     * Used only to build the static default instance, which is why it skips the builder.
     */
    private ab()
    {
        C = -1;
        D = -1;
    }

    /**
     * Returns the shared default instance. Since its b_3 is 0, every has-style method on it
     * returns false.
     */
    public static ab a()
    {
        return a;
    }

    /**
     * Starts from a fresh ac obtained through ad() and applies that ac's a method to the given
     * message.
     */
    public static ac a(ab message)
    {
        return ad().a(message);
    }

    public static ac ad()
    {
        return ac.access$4500();
    }

    /**
     * Each has-style method masks one bit of b_3. Bits run from 0x1 for c up to 0x2000000 for B,
     * in declaration order, so this one tests bit 12 (0x1000), which pairs with o_2.
     */
    public final boolean A()
    {
        return (b_3 & 0x1000) == 4096;
    }

    public final ba B()
    {
        return o_2;
    }

    public final boolean C()
    {
        return (b_3 & 0x2000) == 8192;
    }

    public final aq D()
    {
        return p;
    }

    public final boolean E()
    {
        return (b_3 & 0x4000) == 16384;
    }

    public final bc F()
    {
        return q_2;
    }

    public final boolean G()
    {
        return (b_3 & 0x8000) == 32768;
    }

    public final ay H()
    {
        return r;
    }

    public final boolean I()
    {
        return (b_3 & 0x10000) == 0x10000;
    }

    public final b J()
    {
        return s_2;
    }

    public final boolean K()
    {
        return (b_3 & 0x20000) == 0x20000;
    }

    public final f L()
    {
        return t;
    }

    public final boolean M()
    {
        return (b_3 & 0x40000) == 0x40000;
    }

    public final af N()
    {
        return u;
    }

    public final boolean O()
    {
        return (b_3 & 0x80000) == 0x80000;
    }

    public final bp P()
    {
        return v;
    }

    public final boolean Q()
    {
        return (b_3 & 0x100000) == 0x100000;
    }

    public final am R()
    {
        return w;
    }

    public final boolean S()
    {
        return (b_3 & 0x200000) == 0x200000;
    }

    public final aw T()
    {
        return x;
    }

    public final boolean U()
    {
        return (b_3 & 0x400000) == 0x400000;
    }

    public final ak V()
    {
        return y;
    }

    public final boolean W()
    {
        return (b_3 & 0x800000) == 0x800000;
    }

    public final au X()
    {
        return z;
    }

    public final boolean Y()
    {
        return (b_3 & 0x1000000) == 0x1000000;
    }

    public final ai Z()
    {
        return A;
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output)
            throws IOException
    {
        // c() is called first so the size cache D is filled before any field is written, matching
        // the order protobuf-style writers expect.
        c();
        // Fields are written in ascending field-number order, one per set bit. For example, b_3 =
        // 0x1001 writes only field 1 (c) and field 13 (o_2).
        if ((b_3 & 1) == 1)
            output.a(1, c);
        if ((b_3 & 2) == 2)
            output.a(2, d_2);
        if ((b_3 & 4) == 4)
            output.a(3, e_2);
        if ((b_3 & 8) == 8)
            output.a(4, f_3);
        if ((b_3 & 0x10) == 16)
            output.a(5, g);
        if ((b_3 & 0x20) == 32)
            output.a(6, h_2);
        if ((b_3 & 0x40) == 64)
            output.a(7, i);
        if ((b_3 & 0x80) == 128)
            output.a(8, j_2);
        if ((b_3 & 0x100) == 256)
            output.a(9, k);
        if ((b_3 & 0x200) == 512)
            output.a(10, l);
        if ((b_3 & 0x400) == 1024)
            output.a(11, m_2);
        if ((b_3 & 0x800) == 2048)
            output.a(12, n);
        if ((b_3 & 0x1000) == 4096)
            output.a(13, o_2);
        if ((b_3 & 0x2000) == 8192)
            output.a(14, p);
        if ((b_3 & 0x4000) == 16384)
            output.a(15, q_2);
        if ((b_3 & 0x8000) == 32768)
            output.a(16, r);
        // The field numbers are not contiguous: bit 0x10000 writes number 18, and numbers 17, 21,
        // 22 and 24 to 30 are never emitted.
        if ((b_3 & 0x10000) == 0x10000)
            output.a(18, s_2);
        if ((b_3 & 0x20000) == 0x20000)
            output.a(19, t);
        if ((b_3 & 0x40000) == 0x40000)
            output.a(20, u);
        if ((b_3 & 0x80000) == 0x80000)
            output.a(23, v);
        if ((b_3 & 0x100000) == 0x100000)
            output.a(31, w);
        if ((b_3 & 0x200000) == 0x200000)
            output.a(32, x);
        if ((b_3 & 0x400000) == 0x400000)
            output.a(33, y);
        if ((b_3 & 0x800000) == 0x800000)
            output.a(34, z);
        if ((b_3 & 0x1000000) == 0x1000000)
            output.a(35, A);
        if ((b_3 & 0x2000000) == 0x2000000)
            output.a(36, B);
    }

    public final boolean aa()
    {
        return (b_3 & 0x2000000) == 0x2000000;
    }

    public final as ab()
    {
        return B;
    }

    /**
     * C starts at -1. The first call sets it to 1 and returns true, and later calls return C == 1,
     * so with only this code setting C the result is always true.
     */
    public final boolean ac()
    {
        byte byte0 = C;
        if (byte0 != -1)
            return byte0 == 1;
        C = 1;
        return true;
    }

    public final boolean b()
    {
        return (b_3 & 1) == 1;
    }

    @Override
    public final int c()
    {
        // A cached value other than -1 is returned without recomputing, so fields must not change
        // after the first call or the cached total becomes stale.
        int i = D;
        if (i != -1)
            return i;
        // The total adds e.b(number, value) for each set field, using the same bit-to-number
        // pairing as a(output). An instance with b_3 = 0 therefore totals 0.
        i = 0;
        if ((b_3 & 1) == 1)
            i += com.google.protobuf.jpush.e.b(1, c);
        if ((b_3 & 2) == 2)
            i += com.google.protobuf.jpush.e.b(2, d_2);
        if ((b_3 & 4) == 4)
            i += com.google.protobuf.jpush.e.b(3, e_2);
        if ((b_3 & 8) == 8)
            i += com.google.protobuf.jpush.e.b(4, f_3);
        if ((b_3 & 0x10) == 16)
            i += com.google.protobuf.jpush.e.b(5, g);
        if ((b_3 & 0x20) == 32)
            i += com.google.protobuf.jpush.e.b(6, h_2);
        // this.i is needed because the local counter i shadows the field i here.
        if ((b_3 & 0x40) == 64)
            i += com.google.protobuf.jpush.e.b(7, this.i);
        if ((b_3 & 0x80) == 128)
            i += com.google.protobuf.jpush.e.b(8, j_2);
        if ((b_3 & 0x100) == 256)
            i += com.google.protobuf.jpush.e.b(9, k);
        if ((b_3 & 0x200) == 512)
            i += com.google.protobuf.jpush.e.b(10, l);
        if ((b_3 & 0x400) == 1024)
            i += com.google.protobuf.jpush.e.b(11, m_2);
        if ((b_3 & 0x800) == 2048)
            i += com.google.protobuf.jpush.e.b(12, n);
        if ((b_3 & 0x1000) == 4096)
            i += com.google.protobuf.jpush.e.b(13, o_2);
        if ((b_3 & 0x2000) == 8192)
            i += com.google.protobuf.jpush.e.b(14, p);
        if ((b_3 & 0x4000) == 16384)
            i += com.google.protobuf.jpush.e.b(15, q_2);
        if ((b_3 & 0x8000) == 32768)
            i += com.google.protobuf.jpush.e.b(16, r);
        if ((b_3 & 0x10000) == 0x10000)
            i += com.google.protobuf.jpush.e.b(18, s_2);
        if ((b_3 & 0x20000) == 0x20000)
            i += com.google.protobuf.jpush.e.b(19, t);
        if ((b_3 & 0x40000) == 0x40000)
            i += com.google.protobuf.jpush.e.b(20, u);
        if ((b_3 & 0x80000) == 0x80000)
            i += com.google.protobuf.jpush.e.b(23, v);
        if ((b_3 & 0x100000) == 0x100000)
            i += com.google.protobuf.jpush.e.b(31, w);
        if ((b_3 & 0x200000) == 0x200000)
            i += com.google.protobuf.jpush.e.b(32, x);
        if ((b_3 & 0x400000) == 0x400000)
            i += com.google.protobuf.jpush.e.b(33, y);
        if ((b_3 & 0x800000) == 0x800000)
            i += com.google.protobuf.jpush.e.b(34, z);
        if ((b_3 & 0x1000000) == 0x1000000)
            i += com.google.protobuf.jpush.e.b(35, A);
        if ((b_3 & 0x2000000) == 0x2000000)
            i += com.google.protobuf.jpush.e.b(36, B);
        // Caching the total makes every later call, including the one at the start of a(output), a
        // single field read.
        D = i;
        return i;
    }

    public final bl d()
    {
        return c;
    }

    public final boolean e()
    {
        return (b_3 & 2) == 2;
    }

    public final bn f()
    {
        return d_2;
    }

    public final boolean g()
    {
        return (b_3 & 4) == 4;
    }

    public final bi h()
    {
        return e_2;
    }

    public final boolean i()
    {
        return (b_3 & 8) == 8;
    }

    public final be j()
    {
        return f_3;
    }

    public final boolean k()
    {
        return (b_3 & 0x10) == 16;
    }

    public final d l()
    {
        return g;
    }

    public final boolean m()
    {
        return (b_3 & 0x20) == 32;
    }

    public final h n()
    {
        return h_2;
    }

    public final boolean o()
    {
        return (b_3 & 0x40) == 64;
    }

    public final j p()
    {
        return i;
    }

    public final boolean q()
    {
        return (b_3 & 0x80) == 128;
    }

    public final o r()
    {
        return j_2;
    }

    public final boolean s()
    {
        return (b_3 & 0x100) == 256;
    }

    public final s t()
    {
        return k;
    }

    public final boolean u()
    {
        return (b_3 & 0x200) == 512;
    }

    public final m v()
    {
        return l;
    }

    public final boolean w()
    {
        return (b_3 & 0x400) == 1024;
    }

    public final q x()
    {
        return m_2;
    }

    public final boolean y()
    {
        return (b_3 & 0x800) == 2048;
    }

    public final u_2 z()
    {
        return n;
    }

    /**
     * Shared default instance, filled once in the static initializer and returned by a().
     */
    private static final ab a;
    // cached initialization check and serialized size, -1 until computed
    private byte C;
    private int D;
    /**
     * Values of the optional fields. Each is read by a(output) and c() only when its bit in b_3 is
     * set, whatever value it holds otherwise.
     */
    bl c;
    bn d_2;
    bi e_2;
    be f_3;
    d g;
    h h_2;
    j i;
    o j_2;
    s k;
    m l;
    q m_2;
    u_2 n;
    ba o_2;
    aq p;
    bc q_2;
    ay r;
    b s_2;
    f t;
    af u;
    bp v;
    am w;
    aw x;
    ak y;
    au z;
    ai A;
    as B;
    // one presence bit per optional field, in field order
    int b_3;

    static
    {
        // Each field is set to its own type's a() result rather than left null, so getters on the
        // default instance return objects even though no presence bit is set.
        a = new ab();
        a.c = bl.a();
        a.d_2 = bn.a();
        a.e_2 = bi.a();
        a.f_3 = be.a();
        a.g = d.a();
        a.h_2 = h.a();
        a.i = j.a();
        a.j_2 = o.a();
        a.k = s.a();
        a.l = m.a();
        a.m_2 = q.a();
        a.n = u_2.a();
        a.o_2 = ba.a();
        a.p = aq.a();
        a.q_2 = bc.a();
        a.r = ay.a();
        a.s_2 = b.a();
        a.t = f.a();
        a.u = af.a();
        a.v = bp.a();
        a.w = am.a();
        a.x = aw.a();
        a.y = ak.a();
        a.z = au.a();
        a.A = ai.a();
        a.B = as.a();
    }
}
