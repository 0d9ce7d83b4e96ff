package disposables

import io.reactivex.disposables.CompositeDisposable

/** Disposes every subscription [disposables] holds, and any added to it later. */
fun disposeAll(disposables: CompositeDisposable) = disposables.dispose()
