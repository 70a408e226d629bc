package app.loyalty.auth;

/**
 * A customer record the backend found or sent a code to: name is the username it answered for,
 * number the serial number that must travel back with the code.
 */
public final class LinkedAccount {
    public final String name;
    public final String number;

    public LinkedAccount(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
