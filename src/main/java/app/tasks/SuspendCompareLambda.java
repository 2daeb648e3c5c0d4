/*
 * Coroutine body that tells whether two SeriesFavorites rows refer to the same series. It never
 * suspends and returns the Boolean result directly; invoke builds a fresh copy bound to the
 * caller's continuation each time.
 */
package app.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Arity two: a scope and a continuation.
 */
public final class SuspendCompareLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SeriesFavorites $row;
   public final SeriesFavorites $row1;

   public SuspendCompareLambda(SeriesFavorites row, SeriesFavorites row1, Continuation completion) {
      super(2, completion);
      this.$row = row;
      this.$row1 = row1;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call gets its own instance bound to the given continuation, then runs the body with
      // Unit as input.
      return ((SuspendCompareLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; only the two captured rows are carried over.
      return new SuspendCompareLambda(this.$row, this.$row1, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in is rethrown here, before any comparison.
      ResultKt.throwOnFailure(result);
      boolean same;
      // areEqual treats two null series as equal and a single null as different.
      if (Intrinsics.areEqual(this.$row.series, this.$row1.series)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }
}
