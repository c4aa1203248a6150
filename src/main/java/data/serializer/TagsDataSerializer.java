/*
 * Reads and writes TagsData using a descriptor with two elements, "id" and "select", registered in
 * that order when the class loads. Decoding loops over element numbers, storing each value and
 * setting a bit for each element seen. It then builds TagsData from that mask and the values.
 * Encoding hands the object to TagsData.write$Self.
 */
package data.serializer;

import com.ralvera.fmyj.main.data.TagsData;

import r3.B_2;
import r3.M_2;
import r3.O_2;
import r3.w_2;

public final class TagsDataSerializer implements w_2 {
    public static final TagsDataSerializer INSTANCE;
    public static final O_2 descriptor;

    static {
        TagsDataSerializer tagsDataSerializer = new TagsDataSerializer();
        INSTANCE = tagsDataSerializer;
        O_2 desc = new O_2("com.ralvera.fmyj.main.data.TagsData", tagsDataSerializer, 2);
        desc.k("id");
        desc.k("select");
        descriptor = desc;
    }

    @Override
    public final Object a(q3.c_2 decoder) {
        E1.f_2.i(decoder, "decoder");
        O_2 desc = descriptor;
        q3.a_2 composite = decoder.a(desc);
        boolean reading = true;
        int id = 0;
        // Bit 1 marks id and bit 2 marks select. For example, input with only select gives seen =
        // 2, and id stays 0.
        int seen = 0;
        // select stays false unless element 1 is read.
        boolean select = false;
        while (reading) {
            int element = composite.v(desc);
            if (element == -1) {
                reading = false;
            } else if (element == 0) {
                id = composite.o(desc, 0);
                seen |= 1;
            } else {
                if (element != 1) {
                    // An element number other than -1, 0 or 1 stops decoding with o3.e_2 carrying
                    // that number.
                    throw new o3.e_2(element);
                }
                select = composite.h(desc, 1);
                seen |= 2;
            }
        }
        composite.b(desc);
        return new TagsData(seen, id, select, null);
    }

    @Override
    public final o3.b_2[] b() {
        // B_2.a for id and r3.f_2.a for select, in descriptor order.
        return new o3.b_2[]{B_2.a, r3.f_2.a};
    }

    @Override
    public final p3.f_2 e() {
        return descriptor;
    }

    @Override
    public final void c(q3.d_2 encoder, Object value) {
        TagsData data = (TagsData) value;
        E1.f_2.i(encoder, "encoder");
        E1.f_2.i(data, "value");
        O_2 desc = descriptor;
        q3.b_2 composite = encoder.a(desc);
        TagsData.write$Self(data, composite, desc);
        composite.b(desc);
    }

    @Override
    public final o3.b_2[] d() {
        return M_2.b;
    }
}
