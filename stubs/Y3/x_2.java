// Stands in for Firebase Performance's FirebasePerformanceModule under its R8 name: the app, the
// installations API and the remote-config and transport-factory providers that its Dagger
// providers hand out.
package Y3;

public final class x_2 {
    public final l3.f_2 n;
    public final S3.f_2 o;
    public final R3.b_2 p;
    public final R3.b_2 q;

    public x_2(l3.f_2 app, S3.f_2 installations, R3.b_2 remoteConfigProvider, R3.b_2 transportFactoryProvider) {
        this.n = app;
        this.o = installations;
        this.p = remoteConfigProvider;
        this.q = transportFactoryProvider;
    }
}
