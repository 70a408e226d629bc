package items;

/**
 * The line-item record the response mappers build per nested item (transaction items, group
 * transactions, order items and discounts); kind tells which list it came from.
 */
public final class ItemHolder {
    public final int kind;

    public ItemHolder(int kind) {
        this.kind = kind;
    }
}
