package app.network2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SendReportsJob extends ni.I_2 implements n.C_2 {
    public int label;
    public Object L$0;
    public final ReportDispatcher dispatcher;
    public final ReportFactory reportFactory;
    public final long timeoutMillis;
    public final RequestOptions options;

    public SendReportsJob(ReportDispatcher dispatcher, ReportFactory reportFactory, long timeoutMillis,
            RequestOptions options, Ph.E_2 continuation) {
        super(2, continuation);
        this.dispatcher = dispatcher;
        this.reportFactory = reportFactory;
        this.timeoutMillis = timeoutMillis;
        this.options = options;
    }

    @Override
    public final Ph.E_2 create(Object value, Ph.E_2 continuation) {
        SendReportsJob job = new SendReportsJob(this.dispatcher, this.reportFactory, this.timeoutMillis, this.options, continuation);
        job.L$0 = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendReportsJob) create((y4.b_2) scope, (Ph.E_2) continuation)).invokeSuspend(Xg.K_2.A);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = bi.A_2.COROUTINE_SUSPENDED;
        NetworkEventReport report;

        if (this.label != 0) {
            report = (NetworkEventReport) this.L$0;
            T9.x_2.Z(result);
        } else {
            T9.x_2.Z(result);
            y4.b_2 scope = (y4.b_2) this.L$0;
            ReportDispatcher dispatcher = this.dispatcher;
            ReportFactory factory = this.reportFactory;
            dispatcher.reportFactory = factory;
            factory.current = factory.initial;
            report = factory.createReport(30);
            ArrayList deferreds = new ArrayList<>();
            ArrayList endpoints = dispatcher.endpoints;
            int size = endpoints.size();
            int index = 0;
            while (index < size) {
                Object item = endpoints.get(index);
                index++;
                Endpoint endpoint = (Endpoint) item;
                deferreds.add(app.json3.H_2.Y(scope, new SendRequestJob(endpoint, this.timeoutMillis, this.options, null)));
            }
            y4.q_2[] array = (y4.q_2[]) deferreds.toArray(new y4.q_2[0]);
            y4.q_2[] copy = Arrays.copyOf(array, array.length);
            this.L$0 = report;
            this.label = 1;
            result = U8.f0_2.G(copy, this);
            if (result == suspended) {
                return suspended;
            }
        }
        List results = (List) result;
        // Succeeds when at least one request succeeded; otherwise reports the failure.
        boolean anySucceeded = false;
        for (Object item : results) {
            if (!(((Xg.Z_2) item).A instanceof Xg.Y_2)) {
                anySucceeded = true;
                break;
            }
        }
        Object outcome;
        if (anySucceeded) {
            report.reportSuccess();
            outcome = Xg.K_2.A;
        } else {
            ReportException error = new ReportException(MetricKey.SEND_FAILED, StatusCode.ALL_FAILED, null);
            report.reportFailure(error);
            outcome = new Xg.Y_2(error);
        }
        return new Xg.Z_2(outcome);
    }
}
