/*
 * Connects an AnswerKingModel request to a ResultView: requestAnswer starts the request for a red
 * bag id with this presenter as the callback, and the two callback methods forward the outcome to
 * the view if one is set. release cancels the model's request.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;

public class AnswerKingPresenter implements AnswerKingModel.Callback<AnswerKingRedBean> {
    private AnswerKingModel answerRequest = new AnswerKingModel();
    private ResultView<AnswerKingRedBean> view;

    public AnswerKingPresenter(ResultView<AnswerKingRedBean> view) {
        this.view = view;
    }

    public void release() {
        if (answerRequest != null) {
            answerRequest.cancel();
        }
    }

    @Override
    public void onSuccess(AnswerKingRedBean data, int code, String msg) {
        if (view != null) {
            view.onDataSuccess(data, code);
        }
    }

    @Override
    public void onFailure(boolean noResponse, int code, String msg) {
        if (view != null) {
            // The noResponse flag is not passed on, so the view gets only the message and code.
            view.onDataFailure(msg, code);
        }
    }

    public void requestAnswer(String redBagId) {
        if (answerRequest != null) {
            answerRequest.requestRedBag(redBagId, this);
        }
    }
}
