// Stands in for the Firebase data-transport TransportFactory: hands out a transport for a log
// source, payload encoding and transformer.
package transport;

import transformers.PayloadTransformer;

public interface TransportFactory {
    Transport getTransport(String name, Encoding encoding, PayloadTransformer transformer);
}
