package activity.result;

public final class RequestCodeGenerator extends runtime.FunctionBase implements functions.Producer {

    public static final RequestCodeGenerator INSTANCE = new RequestCodeGenerator();

    @Override
    public final Object invoke() {
        // Bounded so that the sum stays a positive int: a negative request code gets no result.
        return 65536 + random.RandomSource.defaultSource.nextInt(2147418112);
    }
}
