/*
 * serializer() returns the shared TagsDataSerializer.INSTANCE.
 */
package data.serializer;

public final class TagsDataCompanion {
    public final o3.b_2 serializer() {
        return TagsDataSerializer.INSTANCE;
    }
}
