/*
 * Reads and writes BannerData using a descriptor with two elements, "id" and "index", registered
 * in that order when the class loads. Decoding loops over element numbers and fills the matching
 * field. It records each element seen as a bit in a mask that goes to the BannerData constructor.
 * Encoding hands the object to BannerData.write$Self.
 */
package data.serializer;

import com.ralvera.fmyj.main.data.BannerData;

import r3.B_2;
import r3.M_2;
import r3.O_2;
import r3.w_2;

public final class BannerDataSerializer implements w_2 {
    public static final BannerDataSerializer INSTANCE;
    public static final O_2 descriptor;

    static {
        BannerDataSerializer bannerDataSerializer = new BannerDataSerializer();
        INSTANCE = bannerDataSerializer;
        O_2 desc = new O_2("com.ralvera.fmyj.main.data.BannerData", bannerDataSerializer, 2);
        desc.k("id");
        desc.k("index");
        descriptor = desc;
    }

    @Override
    public final Object a(q3.c_2 decoder) {
        E1.f_2.i(decoder, "decoder");
        O_2 desc = descriptor;
        q3.a_2 composite = decoder.a(desc);
        boolean reading = true;
        int id = 0;
        // Bit 1 marks id and bit 2 marks index. For example, input carrying only index gives seen
        // = 2, and id stays 0.
        int seen = 0;
        int index = 0;
        while (reading) {
            int element = composite.v(desc);
            if (element == -1) {
                reading = false;
            } else if (element == 0) {
                id = composite.o(desc, 0);
                seen |= 1;
            } else {
                if (element != 1) {
                    // Any element number other than -1, 0 or 1 stops decoding with o3.e_2 carrying
                    // that number.
                    throw new o3.e_2(element);
                }
                index = composite.o(desc, 1);
                seen |= 2;
            }
        }
        composite.b(desc);
        return new BannerData(seen, id, index, null);
    }

    @Override
    public final o3.b_2[] b() {
        B_2 intSerializer = B_2.a;
        // One entry per element, in the same order as the names registered on the descriptor.
        return new o3.b_2[]{intSerializer, intSerializer};
    }

    @Override
    public final p3.f_2 e() {
        return descriptor;
    }

    @Override
    public final void c(q3.d_2 encoder, Object value) {
        BannerData data = (BannerData) value;
        E1.f_2.i(encoder, "encoder");
        E1.f_2.i(data, "value");
        O_2 desc = descriptor;
        q3.b_2 composite = encoder.a(desc);
        BannerData.write$Self(data, composite, desc);
        composite.b(desc);
    }

    @Override
    public final o3.b_2[] d() {
        return M_2.b;
    }
}
