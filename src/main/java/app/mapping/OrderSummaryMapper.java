/*
 * Converts a list of order responses into order models, one per response and in the same order,
 * and returns the finished list through a single-value Single. For each response it copies the
 * scalar fields straight across and turns the free-text order type into an enum; null or
 * unrecognised text becomes UNKNOWN.
 */
package app.mapping;

import io.reactivex.Single;

import items.ItemHolder;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import dto.OrderResponse;

import model.Order;
import model.OrderType;

import items.ItemHolder;

public final class OrderSummaryMapper implements Function {

    @Override
    public final Object apply(Object o) {
        // The input must be a List of OrderResponse, or this cast throws a ClassCastException; a
        // null list fails at the size call below.
        List<OrderResponse> raw = (List<OrderResponse>) o;
        List<Order> result = new ArrayList<Order>();

        for (int i = 0; i < raw.size(); i++) {

            // one holder per item and per discount; the holders are not attached to the order
            List<ItemHolder> list = new ArrayList<ItemHolder>();

            for (int j = 0; j < raw.get(i).getItems().size(); j++) {
                list.add(new ItemHolder(24));
            }

            List<ItemHolder> list1 = new ArrayList<ItemHolder>();

            for (int j = 0; j < raw.get(i).getDiscounts().size(); j++) {
                list1.add(new ItemHolder(23));
            }

            Order order = new Order();
            order.orderId = raw.get(i).getOrderId();
            order.createdAt = raw.get(i).getTimestamp();
            order.total = raw.get(i).getTotal();
            order.receiptNumber = raw.get(i).getPaymentMethod();
            order.customerName = raw.get(i).getCustomerName();
            order.cashier = raw.get(i).getCashier();

            String type = raw.get(i).getOrderType();
            OrderType orderType;
            // The null check has to come before the switch, because switching on a null String
            // throws a NullPointerException.
            if (type == null) {
                orderType = OrderType.UNKNOWN;
            } else {
                // Only the case is ignored; the text must otherwise match exactly. For example,
                // "take away" becomes "TAKE AWAY" and maps to TAKEAWAY, while "Takeaway" becomes
                // "TAKEAWAY", matches no case and falls through to UNKNOWN.
                switch (type.toUpperCase()) {
                    case "DINE IN":
                        orderType = OrderType.DINE_IN;
                        break;
                    case "RETAIL":
                        orderType = OrderType.RETAIL;
                        break;
                    case "RETURN":
                        orderType = OrderType.RETURN;
                        break;
                    case "FOOD TRUCK":
                        orderType = OrderType.FOOD_TRUCK;
                        break;
                    case "TAKE AWAY":
                        orderType = OrderType.TAKEAWAY;
                        break;
                    case "CATERING":
                        orderType = OrderType.CATERING;
                        break;
                    case "DRIVE THRU":
                        orderType = OrderType.DRIVE_THRU;
                        break;
                    case "DELIVERY":
                        orderType = OrderType.DELIVERY;
                        break;
                    default:
                        orderType = OrderType.UNKNOWN;
                        break;
                }
            }
            order.orderType = orderType;
            order.tableName = raw.get(i).getTableName();
            order.tip = raw.get(i).getTipAmount();
            order.status = raw.get(i).getCurrency();
            order.note = raw.get(i).getTerminalId();
            result.add(order);
        }
        // The list is wrapped rather than returned bare, so callers get a Single that emits the
        // whole list once; an empty input list yields an empty result list.
        return Single.just(result);
    }
}
