package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;

/**
 * Passes model results to the view. Both callbacks tolerate a null view, and release cancels the
 * pending request.
 */
public class AnswerKingPresenter implements AnswerKingModel.Callback<AnswerKingRedBean> {
    private AnswerKingModel answerRequest = new AnswerKingModel();
    private ResultView<AnswerKingRedBean> view;

    public AnswerKingPresenter(ResultView<AnswerKingRedBean> daPage) {
        this.view = daPage;
    }

    public void release() {
        if (answerRequest != null) {
            answerRequest.cancel();
        }
    }

    @Override
    public void onSuccess(AnswerKingRedBean earnSuccessBean, int i, String str) {
        if (view != null) {
            view.onDataSuccess(earnSuccessBean, i);
        }
    }

    @Override
    public void onFailure(boolean z, int i, String str) {
        if (view != null) {
            view.onDataFailure(str, i);
        }
    }

    public void requestAnswer(String redBagId) {
        if (answerRequest != null) {
            answerRequest.requestRedBag(redBagId, this);
        }
    }
}
