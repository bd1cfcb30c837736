/*
 * Wraps the FAQ reply as Data with three lists, one per element subtype. DepositQAListBean and
 * WithdrawQAListBean add nothing to TradeQAListBean, so every element exposes question and answer
 * through the inherited getters. The subtypes only give each list its own element type.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * Reply to /luck/common/QAList: three lists of questions and answers.
 */
public class FAQEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<TradeQAListBean> tradeQAList;
        private List<DepositQAListBean> depositQAList;
        private List<WithdrawQAListBean> withdrawQAList;

        public List<TradeQAListBean> getTradeQAList() {
            return tradeQAList;
        }

        public List<DepositQAListBean> getDepositQAList() {
            return depositQAList;
        }

        public List<WithdrawQAListBean> getWithdrawQAList() {
            return withdrawQAList;
        }

        /** One question and its answer; the deposit and withdraw lists hold the same shape. */
        public static class TradeQAListBean {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }

        /**
         * Being empty, it has exactly the parent's two fields and getters.
         */
        public static class DepositQAListBean extends TradeQAListBean {
        }

        public static class WithdrawQAListBean extends TradeQAListBean {
        }
    }
}
