package app.news;

import java.util.Date;

public final class TimestampUpdater implements O6.d_2 {
    public final MessageRepository repository;

    public TimestampUpdater(MessageRepository messageRepository) {
        this.repository = messageRepository;
    }

    @Override
    public final void a(O6.c_2 observer) {
        Date date = new Date();
        repository.lastUpdated = date.getTime();
        observer.a();
    }
}
