/*
 * C0 passes this object to host.a.b and D0 passes it to host.a.j, so host must be set before
 * either is called.
 */
package unnamed;

public final class HostedDisposable extends pp0 implements q40 {
    public o40 host;

    @Override
    public final void C0() {
        this.host.a.b(this);
    }

    @Override
    public final void D0() {
        this.host.a.j(this);
    }
}
