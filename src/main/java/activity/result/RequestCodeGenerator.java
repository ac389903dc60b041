package activity.result;

public final class RequestCodeGenerator extends runtime.FunctionBase implements functions.Producer {

    public static final RequestCodeGenerator INSTANCE = new RequestCodeGenerator();

    @Override
    public final Object invoke() {
        // nextInt() is unbounded, so this sum wraps on overflow and can be any int.
        return 65536 + random.RandomSource.defaultSource.nextInt();
    }
}
