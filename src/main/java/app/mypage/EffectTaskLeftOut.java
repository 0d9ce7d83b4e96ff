/*
 * Left out of the build for now (see README): the kinds of app.mypage.EffectTask that belong to screens not in
 * the build yet (MyPageFragment's ticket registration, the questionnaire image upload). Kept here as they stood:
 */
final class EffectTaskLeftOut {
    @Override
    public void subscribe(ResultEmitter emitter) {
        QuestionnaireResultStore questionnaireResult = (QuestionnaireResultStore) this.arg1;
        Context context = this.arg2;
        Bitmap bitmap = (Bitmap) this.arg3;
        QuestionnaireResultKey key = (QuestionnaireResultKey) this.arg4;
        APIResourceData data = (APIResourceData) this.arg5;
        String name = ((QuestionnaireAnswerAttributes) data.attributes).name;
        // The file name falls back to "image" when the answer has no name and always gets
        // "_remote" appended, e.g. "photo" becomes "photo_remote" and a missing name becomes
        // "image_remote".
        questionnaireResult.saveBitmap(context, bitmap, key, (name == null ? "image" : name) + "_remote");
    }

    @Override
    public Object apply(Object object) {
        MyPageFragment fragment = (MyPageFragment) this.arg1;
        Context context = this.arg2;
        ApiClient api = (ApiClient) this.arg3;
        PartyDetail partyDetail = (PartyDetail) this.arg4;
        Ticket ticket = (Ticket) this.arg5;
        Boolean consent = (Boolean) object;
        Deferred result;
        // Without consent the result is an immediate false, with no progress dialog shown and no
        // registration request sent.
        if (!consent) {
            result = Deferred.of(Boolean.FALSE);
        } else {
            // The progress dialog is shown before the request is built, so whoever consumes the
            // result is left to dismiss it.
            ProgressDialogOwner.DefaultImpls.showProgress(fragment, context, context.getString(com.galtatro.R.string.ticket_registration_progress), "");
            result = RxInterop.toSingle(api.partyApi.register(partyDetail.party.id, ticket.id)).map(Mappers.REGISTRATION_RESULT);
        }
        return result;
    }

    public EffectTask(MyPageFragment myPageFragment, Context context, ApiClient apiClient, PartyDetail partyDetail, Ticket ticket) {
        this.arg1 = myPageFragment;
        this.arg2 = context;
        this.arg3 = apiClient;
        this.arg4 = partyDetail;
        this.arg5 = ticket;
    }

    public EffectTask(QuestionnaireResultStore questionnaireResult, Context context, Bitmap bitmap, QuestionnaireResultKey key, APIResourceData data) {
        this.arg1 = questionnaireResult;
        this.arg2 = context;
        this.arg3 = bitmap;
        this.arg4 = key;
        this.arg5 = data;
    }
}
