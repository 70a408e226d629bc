// Stands in for the Play-services measurement flag supplier interface (a Guava-style Supplier that
// the measurement flag lambdas implement; no registry serves it).
package app.loyalty.config;

public interface ValueSupplier {
    Object get();
}
