package app.provider;

public class ProviderChooser extends DelegatingProvider {

    // id 1 and 2 select a specific provider; any other id gets the default one.
    public ProviderChooser(int id) {
        // Each chooser builds its own provider instance.
        super(id == 1 ? new PrimaryProvider() : id == 2 ? new SecondaryProvider() : new DefaultProvider());
    }
}
