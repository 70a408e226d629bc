// Stands in for the Firebase data-transport TransportFactoryImpl: keeps every transport it hands
// out in transports, in order.
package transportimpl;

import java.util.ArrayList;
import java.util.List;

import transformers.PayloadTransformer;
import transport.Encoding;
import transport.Transport;
import transport.TransportFactory;

public final class TransportFactoryImpl implements TransportFactory {
    public final List<Transport> transports = new ArrayList<>();

    @Override
    public Transport getTransport(String name, Encoding encoding, PayloadTransformer transformer) {
        Transport transport = new Transport(name, encoding, transformer);
        synchronized (transports) {
            transports.add(transport);
        }
        return transport;
    }
}
