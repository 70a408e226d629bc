/*
 * Maps each TransactionResponse in the input list to a LoyaltyCard, keeping the input order, and
 * returns the cards wrapped in Single.just, the shape an RxJava flatMap expects. The card takes
 * the response's code, name, value, sentiment and address fields plus its note as they are; the
 * response's items are iterated, but none of their data ends up in the card.
 */
package app.loyalty;
import io.reactivex.functions.Function;

import io.reactivex.Single;
import items.ItemHolder;
import model.TransactionResponse;

import java.util.ArrayList;
import java.util.List;

public final class LoyaltyCardMapper implements Function {
    @Override
    public final Object apply(Object input) {
        // A non-List input throws ClassCastException here, and an element that is not a
        // TransactionResponse fails at its first cast in the loop.
        List responses = (List) input;
        List cards = new ArrayList();
        for (int i = 0; i < responses.size(); i++) {
            List placeholders = new ArrayList();
            // The getClass() results are discarded; their only effect is a NullPointerException
            // when an item is null, which stops the mapping before any Single is returned.
            for (int j = 0; j < ((TransactionResponse) responses.get(i)).getItems().size(); j++) {
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                ((TransactionResponse.Item) ((TransactionResponse) responses.get(i)).getItems().get(j)).getClass();
                // One ItemHolder(16) is added per item, so 2 items give 2 entries, and a new list
                // is made for each response.
                placeholders.add(new ItemHolder(16));
            }
            // Getter results are taken without defaults or checks, so nulls pass into the card.
            String code = ((TransactionResponse) responses.get(i)).getCode();
            String name = ((TransactionResponse) responses.get(i)).getName();
            double value = ((TransactionResponse) responses.get(i)).getValue();
            Polarity sentiment = ((TransactionResponse) responses.get(i)).getSentiment();
            String street = ((TransactionResponse) responses.get(i)).getStreet();
            ((TransactionResponse) responses.get(i)).getClass();
            String city = ((TransactionResponse) responses.get(i)).getCity();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            String postcode = ((TransactionResponse) responses.get(i)).getPostcode();
            ((TransactionResponse) responses.get(i)).getClass();
            String country = ((TransactionResponse) responses.get(i)).getCountry();
            ((TransactionResponse) responses.get(i)).getClass();
            ((TransactionResponse) responses.get(i)).getClass();
            String note = ((TransactionResponse) responses.get(i)).getNote();
            // Cards keep the response order; an empty list of responses gives a Single holding an
            // empty list.
            cards.add(new LoyaltyCard(code, name, value, sentiment, street, city, postcode, country, note));
        }
        return Single.just(cards);
    }
}
