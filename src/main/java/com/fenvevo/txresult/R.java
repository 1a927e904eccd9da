package com.fenvevo.txresult;

public final class R {
  private R() {}

  public static final class drawable {
    public static int sumup_ic_tx_success = 2131232756;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_dismiss = 2131427514;

    public static int btn_done = 2131427515;

    public static int btn_print = 2131427527;

    public static int btn_send_receipt = 2131427529;

    public static int iv_success = 2131428007;

    public static int notification_and_buttons = 2131428219;

    public static int toast_notification = 2131428607;

    public static int tv_amount = 2131428651;

    public static int tv_details = 2131428660;

    public static int tv_transaction_successful = 2131428700;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_transaction_failed = 2131624025;

    public static int fragment_transaction_success = 2131624026;

    public static int layout_toast_and_buttons_success = 2131624088;

    private layout() {
    }
  }

  public static final class string {
    public static int sumup_txresult_cash_result_info = 2132018366;

    public static int sumup_txresult_done = 2132018367;

    public static int sumup_txresult_print_in_progress = 2132018368;

    public static int sumup_txresult_print_missing_transaction_data_message = 2132018369;

    public static int sumup_txresult_print_missing_transaction_data_title = 2132018370;

    public static int sumup_txresult_print_receipt = 2132018371;

    public static int sumup_txresult_print_receipt_download_failed_message = 2132018372;

    public static int sumup_txresult_print_receipt_download_failed_title = 2132018373;

    public static int sumup_txresult_print_timed_out_message = 2132018374;

    public static int sumup_txresult_print_timed_out_title = 2132018375;

    public static int sumup_txresult_send_receipt = 2132018376;

    public static int sumup_txresult_tip_result_info = 2132018377;

    public static int sumup_txresult_transaction_successful = 2132018378;

    private string() {
    }
  }
}
