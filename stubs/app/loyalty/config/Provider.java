// Stands in for the Play-services measurement flag-default supplier interface (the lambda type that
// measurement flag defaults are read through; no registry serves it).
package app.loyalty.config;

public interface Provider {
    Object getFlagValue();
}
