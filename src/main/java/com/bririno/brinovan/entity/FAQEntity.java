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

        public static class DepositQAListBean {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }

        public static class WithdrawQAListBean {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
