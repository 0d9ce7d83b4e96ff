/*
 * Serves as a shared callback for several unrelated asynchronous results, and picks its behaviour
 * from the kind code fixed when each static instance is constructed. As a Consumer, it logs
 * failures and turns received tokens or user resources into actions, which it dispatches to the
 * store held in AppHolder when that store is set. As a Function, it narrows an array of mixed
 * results to the questionnaire answers, and the result does not depend on kind.
 */
package app.reservation;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.QuestionnaireAnswerParam;
import com.solbevia.zenvator.api.TwitterToken;
import com.solbevia.zenvator.model.User;

import app.functional.Consumer;
import app.functional.Function;
import app.logging.Logger;
import app.sideeffects.AppHolder;
import app.context.util.AppStore;
import app.store2.Action;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MultiResultHandler implements Consumer, Function {
   public static final MultiResultHandler GROUND_OVERLAY_FAILURE = new MultiResultHandler(0);
   public static final MultiResultHandler RECOMMENDED_ARTISTS_FAILURE = new MultiResultHandler(1);
   public static final MultiResultHandler QUESTIONNAIRE_FAILURE = new MultiResultHandler(2);
   public static final MultiResultHandler QUESTIONNAIRE_ANSWERS = new MultiResultHandler(3);
   public static final MultiResultHandler TWITTER_TOKEN_RECEIVED = new MultiResultHandler(4);
   public static final MultiResultHandler USER_RECEIVED = new MultiResultHandler(5);
   public static final MultiResultHandler ERROR_NOTIFIED = new MultiResultHandler(6);
   public static final MultiResultHandler TICKET_DETAIL_FAILURE = new MultiResultHandler(7);
   public final int kind;

   // Keeps only the questionnaire answers among the given results.
   @Override
   public Object apply(Object obj) {
      // Expects an Object array; anything else fails the cast. Elements that are not
      // QuestionnaireAnswerParam, including nulls, are dropped and order is kept, so [answerA,
      // "x", null, answerB] yields [answerA, answerB].
      Object[] answers = (Object[]) obj;
      ArrayList result = new ArrayList<>();
      for (Object answer : answers) {
         QuestionnaireAnswerParam param;
         if (answer instanceof QuestionnaireAnswerParam) {
            param = (QuestionnaireAnswerParam) answer;
         } else {
            param = null;
         }
         if (param != null) {
            result.add(param);
         }
      }
      return CollectionsKt.toList(result);
   }

   @Override
   public void accept(Object obj) {
      // Each case casts obj to the type its producer emits, so pairing an instance with the wrong
      // stream fails with ClassCastException.
      switch (kind) {
         case 0:
            {
               // The error is never read in this case, so obj can hold anything for kind 0.
               Logger.log("Failed to load default ground overlay");
               return;
            }
         case 1:
            {
               Throwable error = (Throwable) obj;
               Logger.log("Failed to retrieve recommended artists " + error);
               return;
            }
         case 2:
            {
               Throwable error = (Throwable) obj;
               Logger.log("Failed to send questionnaire " + error.getMessage());
               return;
            }
         case 4:
            {
               TwitterToken token = (TwitterToken) obj;
               AppStore store = AppHolder.store;
               // With no store set, the token is dropped rather than queued.
               if (store != null) {
                  store.dispatch(new Action.RetrieveTwitterTokenAction(token));
               }
               return;
            }
         case 5:
            {
               APIResource resource = (APIResource) obj;
               AppStore store = AppHolder.store;
               if (store != null) {
                  // The User is built only when a store exists to receive it.
                  User user = new User(resource);
                  store.dispatch(new Action.ConnectTwitterTokenAction(user));
               }
               return;
            }
/* Left out for now (see README): kind 6 dispatches ErrorAction, which no Action declares
         case 6:
            {
               Throwable error = (Throwable) obj;
               AppStore store = AppHolder.store;
               if (store != null) {
                  // Errors reach the store as an action rather than being logged.
                  store.dispatch(new Action.ErrorAction(error));
               }
               return;
            }
*/
         default:
            {
               // Kind 7 lands in this branch, which casts obj to Throwable and logs it.
               Throwable error = (Throwable) obj;
               Logger.log("Failed to fetch ticket detail " + error);
               return;
            }
      }
   }

   public MultiResultHandler(int kind) {
      this.kind = kind;
   }
}
