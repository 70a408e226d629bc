/*
 * Groups static helpers. They pick the next focus target among Rects, compute scrollbar metrics
 * for a recycler layout, log with prefixed tags, set tooltips with a fallback below API 26, build
 * a shared API client lazily, and check threads and futures. The focus helpers take Android's
 * View.FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT (66) or FOCUS_DOWN (130) and throw
 * IllegalArgumentException for any other value. isBetterCandidate builds on
 * isOverlappingInDirection and getEdgeDistance. The three scroll methods share one guard and one
 * unit choice, so extent, offset and range stay in proportion.
 */
package app.loyalty.auth;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutionException;

import app.auth2.AuthRepository2;
import app.main.CallbackAdapter;
import app.metrics.future.MetricRequestFuture;
import auth.api.AuthApi;
import callback.ResultCallback;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import core.Unit;
import dispatch.Dispatcher;
import function.Operation;
import intrinsics.CountryMapDefaults;
import recycler.OrientationHelper;
import recycler.RecyclerState;
import result.ErrorMapper;
import strings.ObserverHelper;
import tooltip.TooltipHandler;
import tooltip.TooltipHelper;

public abstract class ViewCompatUtils {
   /**
    * Null until getSharedApiClient first runs, then reused.
    */
   public static CallbackAdapter sharedApiClient;
   public static String[] cachedTags;

   public abstract void onFontFamilyResolved(String familyName);

   public abstract void onFontRetrieved(Typeface typeface, boolean flag);

   public abstract void onRetrievalFailed(int reason);

   // Decides whether "first" is a better focus candidate than "second" when moving from "source".
   public static boolean isBetterCandidate(int direction, Rect source, Rect first, Rect second) {
      // Both rects are tested for overlap with source across the axis of movement. Only the case
      // where first overlaps and second does not can return true.
      boolean firstInBeam = isOverlappingInDirection(direction, source, first);
      boolean secondInBeam = isOverlappingInDirection(direction, source, second);
      boolean result = false;
      if(!secondInBeam && firstInBeam) {
         // First wins at once when second is not wholly past source's leading edge, for example
         // moving down with source.bottom 100 and second.top 80.
         if(direction != 17) {
            if(direction != 33) {
               if(direction != 66) {
                  if(direction != 130) {
                     throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                  }

                  if(source.bottom > second.top) {
                     return true;
                  }
               } else if(source.right > second.left) {
                  return true;
               }
            } else if(source.top < second.bottom) {
               return true;
            }
         } else if(source.left < second.right) {
            return true;
         }

         // Left and right moves pick first outright. Up and down also require first to be nearer
         // than second's far edge.
         if(direction != 17 && direction != 66) {
            int distance = getEdgeDistance(direction, source, first);
            int edge;
            int otherEdge;
            if(direction != 17) {
               if(direction != 33) {
                  if(direction != 66) {
                     if(direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                     }

                     edge = second.bottom;
                     otherEdge = source.bottom;
                  } else {
                     edge = second.right;
                     otherEdge = source.right;
                  }
               } else {
                  edge = source.top;
                  otherEdge = second.top;
               }
            } else {
               edge = source.left;
               otherEdge = second.left;
            }

            // Moving down, source bottom 100 and first top 150 give distance 50. Second bottom 220
            // gives 120, so the method returns true. max(1, ...) keeps the bound positive.
            if(distance < Math.max(1, edge - otherEdge)) {
               result = true;
            }

            return result;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * True when dest shares any span with source across the move: the horizontal extent for up and
    * down, the vertical extent for left and right. Touching edges count, because the tests use >=
    * and <=.
    */
   public static boolean isOverlappingInDirection(int direction, Rect source, Rect dest) {
      if(direction != 17) {
         if(direction == 33) {
            if(dest.right >= source.left && dest.left <= source.right) {
               return true;
            }

            return false;
         }

         if(direction != 66) {
            if(direction != 130) {
               throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }

            if(dest.right >= source.left && dest.left <= source.right) {
               return true;
            }

            return false;
         }
      }

      if(dest.bottom >= source.top && dest.top <= source.bottom) {
         return true;
      }

      return false;
   }

   /**
    * True when dest reaches further than source in the direction on both edges, so a partly
    * overlapping dest still qualifies. Moving down from top 0 and bottom 100, a dest from 50 to
    * 150 passes, but one from 50 to 90 fails.
    */
   public static boolean isFullyInDirection(int direction, Rect source, Rect dest) {
      if(direction != 17) {
         if(direction != 33) {
            if(direction != 66) {
               if(direction != 130) {
                  throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
               }

               int sourceTop = source.top;
               int destTop = dest.top;
               if((sourceTop < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                  return true;
               }

               return false;
            }

            int sourceLeft = source.left;
            int destLeft = dest.left;
            if((sourceLeft < destLeft || source.right <= destLeft) && source.right < dest.right) {
               return true;
            }

            return false;
         }

         int sourceBottom = source.bottom;
         int destBottom = dest.bottom;
         if((sourceBottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
            return true;
         }

         return false;
      } else {
         int sourceRight = source.right;
         int destRight = dest.right;
         if((sourceRight > destRight || source.left >= destRight) && source.left > dest.left) {
            return true;
         }

         return false;
      }
   }

   /**
    * Gap along the direction of travel from source's leading edge to dest's near edge, clamped at
    * 0 on overlap. Moving right, source.right 100 with dest.left 130 gives 30, and dest.left 80
    * gives 0.
    */
   public static int getEdgeDistance(int direction, Rect source, Rect dest) {
      int edge;
      int otherEdge;
      if(direction != 17) {
         if(direction != 33) {
            if(direction != 66) {
               if(direction != 130) {
                  throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
               }

               edge = dest.top;
               otherEdge = source.bottom;
            } else {
               edge = dest.left;
               otherEdge = source.right;
            }
         } else {
            edge = source.top;
            otherEdge = dest.bottom;
         }
      } else {
         edge = source.left;
         otherEdge = dest.right;
      }

      return Math.max(0, edge - otherEdge);
   }

   /**
    * Distance between the two centres across the axis of movement, using integer halving. A source
    * at left 0 with width 100 has centre 50, a dest at left 200 with width 50 has centre 225, so
    * the result is 175.
    */
   public static int getCenterDistance(int direction, Rect source, Rect dest) {
      if(direction != 17) {
         if(direction == 33) {
            return Math.abs(source.width() / 2 + source.left - (dest.width() / 2 + dest.left));
         }

         if(direction != 66) {
            if(direction != 130) {
               throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }

            return Math.abs(source.width() / 2 + source.left - (dest.width() / 2 + dest.left));
         }
      }

      return Math.abs(source.height() / 2 + source.top - (dest.height() / 2 + dest.top));
   }

   public static void checkNotNull(String message, Object value) {
      if(value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * Returns 0 unless G() is nonzero, the state has items and both children exist.
    * computeScrollOffset and computeScrollRange open with the same guard.
    */
   public static int computeScrollExtent(RecyclerState state, OrientationHelper helper, View startChild, View endChild, androidx.recyclerview.widget.a_2 layoutManager, boolean smoothScrollbar) {
      if(layoutManager.G() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
         if(!smoothScrollbar) {
            // The absolute difference of S() for the two children plus one, so equal values give
            // 1.
            return Math.abs(androidx.recyclerview.widget.a_2.S(startChild) - androidx.recyclerview.widget.a_2.S(endChild)) + 1;
         } else {
            // Pixel span from startChild's decorated start to endChild's decorated end, capped at
            // the total space.
            int extent = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
            return Math.min(helper.getTotalSpace(), extent);
         }
      } else {
         return 0;
      }
   }

   public static int computeScrollOffset(RecyclerState state, OrientationHelper helper, View startChild, View endChild, androidx.recyclerview.widget.a_2 layoutManager, boolean smoothScrollbar, boolean reverseLayout) {
      if(layoutManager.G() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
         int minPosition = Math.min(androidx.recyclerview.widget.a_2.S(startChild), androidx.recyclerview.widget.a_2.S(endChild));
         int maxPosition = Math.max(androidx.recyclerview.widget.a_2.S(startChild), androidx.recyclerview.widget.a_2.S(endChild));
         int itemsBefore;
         // With reverseLayout the count is taken from the end as itemCount - max - 1, for example
         // 50 - 22 - 1 = 27. Otherwise it is the smaller S() value. Both branches clamp at 0.
         if(reverseLayout) {
            itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
         } else {
            itemsBefore = Math.max(0, minPosition);
         }

         if(!smoothScrollbar) {
            return itemsBefore;
         } else {
            float laidOutSize = (float)Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
            int itemRange = Math.abs(androidx.recyclerview.widget.a_2.S(startChild) - androidx.recyclerview.widget.a_2.S(endChild)) + 1;
            // Multiplies itemsBefore by the average span per child, then adds how far startChild
            // starts before the padding. Ten before, with 300 pixels over a range of 3, gives
            // 1000, and a start at -20 with padding 0 makes the result 1020.
            return Math.round(itemsBefore * (laidOutSize / itemRange) + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
         }
      } else {
         return 0;
      }
   }

   /**
    * Total scroll length: the item count without smooth scrolling, otherwise the average span per
    * child times the item count.
    */
   public static int computeScrollRange(RecyclerState state, OrientationHelper helper, View startChild, View endChild, androidx.recyclerview.widget.a_2 layoutManager, boolean smoothScrollbar) {
      if(layoutManager.G() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
         if(!smoothScrollbar) {
            return state.getItemCount();
         } else {
            // 300 pixels over a range of 3 averages 100, and 100 times 50 items gives 5000. The
            // int cast truncates the float product.
            return (int)((float)(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)) / (Math.abs(androidx.recyclerview.widget.a_2.S(startChild) - androidx.recyclerview.widget.a_2.S(endChild)) + 1) * state.getItemCount());
         }
      } else {
         return 0;
      }
   }

   public static void logDebug(String tag, String format, Object arg) {
      String prefixedTag = prefixTag(tag);
      // Level 3 is Log.DEBUG. Checking it first skips String.format when debug logging is off for
      // the tag.
      if(Log.isLoggable(prefixedTag, 3)) {
         Log.d(prefixedTag, String.format(format, arg));
      }

   }

   public static void logError(String tag, String message, Exception error) {
      String prefixedTag = prefixTag(tag);
      // Level 6 is Log.ERROR.
      if(Log.isLoggable(prefixedTag, 6)) {
         Log.e(prefixedTag, message, error);
      }

   }

   /**
    * Null-safe equality: two nulls are equal by reference, and a null first with a non-null second
    * is false.
    */
   public static boolean objectsEqual(Object first, Object second) {
      return first == second || first != null && first.equals(second);
   }

   // Log tags were limited to 23 characters before API 26.
   public static String prefixTag(String tag) {
      // The 9-character prefix leaves room for 14 tag characters, so "SchedulerConfig" grows to 24
      // characters and loses its last one.
      if(Build.VERSION.SDK_INT < 26) {
         String prefixed = "TRuntime.".concat(tag);
         return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
      }

      return "TRuntime.".concat(tag);
   }

   /**
    * From API 26 this delegates to TooltipHelper. Below that, TooltipHandler's static
    * pendingHandler and activeHandler each hold at most one tooltip tied to an anchor view.
    */
   public static void setTooltipText(View view, CharSequence text) {
      if(Build.VERSION.SDK_INT >= 26) {
         TooltipHelper.setTooltipText(view, text);
      } else {
         TooltipHandler pending = TooltipHandler.pendingHandler;
         if(pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
         }

         // Empty or null text hides the active tooltip if this view owns it. It then clears the
         // view's long-click and hover listeners, whichever listeners they were.
         if(TextUtils.isEmpty(text)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if(active != null && active.anchor == view) {
               active.hide();
            }

            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
         } else {
            // The instance is not stored here, so any effect comes from its constructor.
            new TooltipHandler(view, text);
         }
      }

   }

   // Lazily creates the shared client on first use.
   public static synchronized CallbackAdapter getSharedApiClient() {
      // synchronized makes concurrent first calls build only one client. The client is a
      // CallbackAdapter wrapping an AuthRepository2 over an AuthApi created from the shared
      // Retrofit.
      if(sharedApiClient == null) {
         AuthRepository2 repository = new AuthRepository2((AuthApi) RetrofitClient.getInstance().getRetrofit().create(AuthApi.class));
         sharedApiClient = new CallbackAdapter(4, repository);
      }

      return sharedApiClient;
   }

   // Reads the result of an already completed future, restoring the interrupt flag afterwards.
   public static void getUninterruptibly(MetricRequestFuture future) throws ExecutionException {
      boolean interrupted = false;
      // Precondition: the future must already be done, or IllegalStateException is thrown with the
      // future in its message.
      if(!future.isDone()) {
         throw new IllegalStateException(ObserverHelper.format("Future was expected to be done: %s", future));
      }

      while(true) {
         try {
            future.get();
         } catch (InterruptedException e) {
            interrupted = true;
            continue;
         } catch (Throwable e) {
            if(interrupted) {
               Thread.currentThread().interrupt();
            }

            throw e;
         }

         if(interrupted) {
            Thread.currentThread().interrupt();
         }

         return;
      }
   }

   // Starts the operation; a failure while starting is reported to the callback and rethrown.
   public static void invokeWithCallback(Operation operation, Object receiver, ResultCallback callback) {
      try {
         // Wraps operation, receiver and callback with createUnintercepted, passes the result
         // through intercepted, and resumes it with Unit.INSTANCE.
         Dispatcher.resumeCancellable(CountryMapDefaults.intercepted(CountryMapDefaults.createUnintercepted(operation, receiver, callback)), Unit.INSTANCE, null);
         return;
      } catch (Throwable e) {
         // The callback gets ErrorMapper's failure value before the same throwable reaches the
         // caller, so both see the error.
         callback.resumeWith(ErrorMapper.createFailure(e));
         throw e;
      }
   }

   public static void checkMainThread() {
      // A thread without a Looper gets null from myLooper, so it also fails the check.
      if(Looper.getMainLooper() != Looper.myLooper()) {
         throw new IllegalStateException("Must be called from the main thread.");
      }
   }
}
