package com.fenvevo.merchant.reader.models;

import java.math.BigDecimal;

/**
 * The order being paid: its amounts, payment method and, once paid, the transaction. One instance
 * for the app, kept in memory.
 */
public class OrderModel {
    private static OrderModel sInstance;

    public static synchronized OrderModel Instance() {
        if (sInstance == null) {
            sInstance = new OrderModel();
        }
        return sInstance;
    }

    private Transaction transaction = new Transaction();
    private String transactionId;
    private String currency = "EUR";
    private BigDecimal grossAmount = BigDecimal.ZERO;
    private final Totals totals = new Totals();
    private PaymentMethod paymentMethod = PaymentMethod.CARD;
    private BigDecimal givenAmount;

    public Transaction getTransaction() {
        return transaction;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getGrossAmount() {
        return grossAmount;
    }

    public Totals getTotals() {
        return totals;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public BigDecimal getGivenAmount() {
        return givenAmount;
    }

    /** Records an order of grossAmount in currency, paid by paymentMethod. */
    public void setOrder(BigDecimal grossAmount, String currency, PaymentMethod paymentMethod) {
        this.grossAmount = grossAmount;
        this.currency = currency;
        this.paymentMethod = paymentMethod;
    }

    public void setGivenAmount(BigDecimal givenAmount) {
        this.givenAmount = givenAmount;
    }

    /** Records the paid transaction. */
    public void setTransaction(String txCode, String transactionId) {
        this.transaction = new Transaction(txCode);
        this.transactionId = transactionId;
    }

    /** Empties the order pad: amounts, tip, payment and transaction are forgotten. */
    public void clearOrderPad() {
        transaction = new Transaction();
        transactionId = null;
        grossAmount = BigDecimal.ZERO;
        totals.setTipAmount(BigDecimal.ZERO);
        paymentMethod = PaymentMethod.CARD;
        givenAmount = null;
    }

    public static class Transaction {
        private final String txCode;

        Transaction() {
            this(null);
        }

        Transaction(String txCode) {
            this.txCode = txCode;
        }

        public String getTxCode() {
            return txCode;
        }
    }

    public static class Totals {
        private BigDecimal tipAmount = BigDecimal.ZERO;

        public BigDecimal tipAmount() {
            return tipAmount;
        }

        public void setTipAmount(BigDecimal tipAmount) {
            this.tipAmount = tipAmount;
        }
    }
}
