/*
 * Reads and writes BorderItem using a descriptor with three elements, "borderId", "bgId" and
 * "name", registered in that order when the class loads. Decoding loops over element numbers until
 * -1 comes back, filling the matching field. It records each element seen as a bit in a mask that
 * goes to the BorderItem constructor. Encoding hands the object to BorderItem.write$Self.
 */
package data.serializer;

import com.ralvera.fmyj.main.data.BorderItem;

import r3.B_2;
import r3.M_2;
import r3.O_2;
import r3.a0_2;
import r3.w_2;

public final class BorderItemSerializer implements w_2 {
    public static final BorderItemSerializer INSTANCE;
    public static final O_2 descriptor;

    static {
        BorderItemSerializer borderItemSerializer = new BorderItemSerializer();
        INSTANCE = borderItemSerializer;
        O_2 desc = new O_2("com.ralvera.fmyj.main.data.BorderItem", borderItemSerializer, 3);
        desc.k("borderId");
        desc.k("bgId");
        desc.k("name");
        descriptor = desc;
    }

    @Override
    public final Object a(q3.c_2 decoder) {
        E1.f_2.i(decoder, "decoder");
        O_2 desc = descriptor;
        q3.a_2 composite = decoder.a(desc);
        boolean reading = true;
        int borderId = 0;
        // Bits 1, 2 and 4 mark borderId, bgId and name. For example, borderId plus name gives seen
        // = 5, and bgId stays 0.
        int seen = 0;
        // If element 2 never appears, name reaches the constructor as null with bit 4 clear.
        String name = null;
        int bgId = 0;
        while (reading) {
            int element = composite.v(desc);
            if (element == -1) {
                reading = false;
            } else if (element == 0) {
                borderId = composite.o(desc, 0);
                seen |= 1;
            } else if (element == 1) {
                bgId = composite.o(desc, 1);
                seen |= 2;
            } else {
                if (element != 2) {
                    // An element number outside -1 to 2 stops decoding with o3.e_2 carrying that
                    // number.
                    throw new o3.e_2(element);
                }
                name = composite.u(desc, 2);
                seen |= 4;
            }
        }
        composite.b(desc);
        return new BorderItem(seen, borderId, bgId, name, null);
    }

    @Override
    public final o3.b_2[] b() {
        B_2 intSerializer = B_2.a;
        // One entry per element in descriptor order: B_2.a for the two number fields and a0_2.a
        // for name.
        return new o3.b_2[]{intSerializer, intSerializer, a0_2.a};
    }

    @Override
    public final p3.f_2 e() {
        return descriptor;
    }

    @Override
    public final void c(q3.d_2 encoder, Object value) {
        BorderItem item = (BorderItem) value;
        E1.f_2.i(encoder, "encoder");
        E1.f_2.i(item, "value");
        O_2 desc = descriptor;
        q3.b_2 composite = encoder.a(desc);
        BorderItem.write$Self(item, composite, desc);
        composite.b(desc);
    }

    @Override
    public final o3.b_2[] d() {
        return M_2.b;
    }
}
