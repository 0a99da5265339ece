package com.ralvelin.lj;

import android.app.Activity;

import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.OrderVO;
import com.ralvelin.lj.common.vo.ProductVO;
import com.ralvelin.lj.constants.PayTypeEnum;
import com.ralvelin.lj.event.DeleteUserEvent;
import com.ralvelin.lj.event.MergeFeatureEvent;
import com.ralvelin.lj.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the maker's client library: its asynchronous account and pay calls, answered by the server
 * stand-in on the network executor, with the results posted on EventBus.
 */
public final class InterfaceManager {
    private InterfaceManager() {
    }

    public static final class LoginInterface {
        private LoginInterface() {
        }

        /** Refreshes the cached login data by logging in again with the saved credentials. */
        public static void resetLoginDate() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<LoginVO> response = StandInServer.get().login(new RegisterUserDto(
                        CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword()));
                if (response.success()) {
                    CacheUtils.setLoginData(response.getData());
                }
            });
        }

        /** Deletes the logged-in account when the password is right. */
        public static void layoutAccount(String password) {
            String token = CacheUtils.getLoginData().getToken();
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = StandInServer.get().deleteAccount(token, password);
                EventBus.getDefault().post(new DeleteUserEvent(response.success(), response.getMsg()));
            });
        }

        /** Gives the logged-in user the features of a paid order. */
        public static void mergeFeatureFromOrder(String orderNo) {
            String token = CacheUtils.getLoginData().getToken();
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = StandInServer.get().mergeFeature(token, orderNo);
                EventBus.getDefault().post(new MergeFeatureEvent(response.success(), response.getMsg()));
            });
        }
    }

    /** Also the billing stand-in: a payment takes no money and answers unpaid, unless a test approved it. */
    public static final class PayInterface {
        private PayInterface() {
        }

        /** Posts the products on sale as an ArrayList of ProductVO. */
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> EventBus.getDefault().post(StandInServer.get().products()));
        }

        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String extra, String remark) {
            String token = CacheUtils.getLoginData().getToken();
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> order = StandInServer.get().createOrder(token, product.getId());
                if (!order.success()) {
                    EventBus.getDefault().post(new PayEvent(false, null, order.getMsg()));
                } else if (order.getData().getPayStatus() == OrderVO.PayStatus.PAID) {
                    EventBus.getDefault().post(new PayEvent(true, order.getData().getOrderNo(), "支付成功"));
                } else {
                    EventBus.getDefault().post(new PayEvent(false, order.getData().getOrderNo(), "支付未完成"));
                }
            });
        }

        /** For tests only: the next payment is made paid. Nothing in the app calls this; it resets with the app's data. */
        public static void approveNextPayment() {
            StandInServer.get().approveNextPayment();
        }
    }
}
