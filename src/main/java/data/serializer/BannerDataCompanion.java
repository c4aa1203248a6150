/*
 * serializer() returns the shared BannerDataSerializer.INSTANCE.
 */
package data.serializer;

public final class BannerDataCompanion {
    public final o3.b_2 serializer() {
        return BannerDataSerializer.INSTANCE;
    }
}
